package com.quaronia.common.views.photoview;

import android.animation.ValueAnimator;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewParent;
import android.widget.OverScroller;

import com.quaronia.common.views.photoview.gestures.OnGestureListener;

/**
 * The zoom of a PhotoView: pinch to scale between MIN_SCALE and the maximum, double tap to zoom in
 * or back out, drag and fling to move a zoomed picture. The zoom is a matrix the view applies when
 * drawing; a picture smaller than the view stays centred and a larger one can't leave its edges.
 * While zoomed the view keeps the touches from its parent, until a drag reaches the picture's
 * side edge, so the pager around it can take the swipe.
 */
public class PhotoViewAttacher implements View.OnTouchListener, OnGestureListener {

    public interface OnViewTapListener {
        void onViewTap(View view, float x, float y);
    }

    static final float MIN_SCALE = 1.0F, MID_SCALE = 1.75F, MAX_SCALE = 3.0F;

    private final View view;
    private final Matrix matrix = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;
    private final OverScroller scroller;
    int imageWidth, imageHeight;
    private boolean maxZoomEnabled = true;
    private OnViewTapListener tapListener;
    private int flingX, flingY;

    public PhotoViewAttacher(final View view) {
        this.view = view;
        scroller = new OverScroller(view.getContext());
        scaleDetector = new ScaleGestureDetector(view.getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                PhotoViewAttacher.this.onScale(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        gestureDetector = new GestureDetector(view.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (tapListener != null) {
                    tapListener.onViewTap(view, e.getX(), e.getY());
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                setScale(getScale() < MID_SCALE - 0.01F ? MID_SCALE : MIN_SCALE, e.getX(), e.getY(), true);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (!scaleDetector.isInProgress()) {
                    onDrag(-distanceX, -distanceY);
                }
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (!scaleDetector.isInProgress()) {
                    PhotoViewAttacher.this.onFling(e2.getX(), e2.getY(), velocityX, velocityY);
                }
                return true;
            }
        });
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            scroller.forceFinished(true);
            disallowParentIntercept(getScale() > MIN_SCALE);
        }
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        return true;
    }

    /** A new picture of the given size (0 while loading): back at minimum scale. */
    void update(int width, int height) {
        imageWidth = width;
        imageHeight = height;
        scroller.forceFinished(true);
        matrix.reset();
        view.invalidate();
    }

    Matrix getDrawMatrix() {
        return matrix;
    }

    void setOnViewTapListener(OnViewTapListener listener) {
        tapListener = listener;
    }

    /** Without max zoom, zooming stops at MID_SCALE. */
    void setMaxZoomEnabled(boolean enabled) {
        maxZoomEnabled = enabled;
    }

    float getScale() {
        float[] values = new float[9];
        matrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    void setScale(final float scale, final float focusX, final float focusY, boolean animate) {
        float target = Math.max(MIN_SCALE, Math.min(maxScale(), scale));
        if (!animate) {
            scaleTo(target, focusX, focusY);
            return;
        }
        ValueAnimator animator = ValueAnimator.ofFloat(getScale(), target).setDuration(200);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                scaleTo((Float) animation.getAnimatedValue(), focusX, focusY);
            }
        });
        animator.start();
    }

    @Override
    public void onDrag(float dx, float dy) {
        matrix.postTranslate(dx, dy);
        // At a side edge the parent may take the swipe over, e.g. to page to the next picture.
        if (clamp() && Math.abs(dx) > Math.abs(dy)) {
            disallowParentIntercept(false);
        }
        view.invalidate();
    }

    @Override
    public void onScale(float scaleFactor, float focusX, float focusY) {
        scaleTo(getScale() * scaleFactor, focusX, focusY);
    }

    @Override
    public void onFling(float startX, float startY, float velocityX, float velocityY) {
        RectF rect = displayRect();
        int width = view.getWidth(), height = view.getHeight();
        flingX = Math.round(-rect.left);
        flingY = Math.round(-rect.top);
        int maxX = rect.width() > width ? Math.round(rect.width() - width) : flingX;
        int maxY = rect.height() > height ? Math.round(rect.height() - height) : flingY;
        scroller.fling(flingX, flingY, Math.round(-velocityX), Math.round(-velocityY),
            Math.min(0, flingX), maxX, Math.min(0, flingY), maxY);
        view.postOnAnimation(new Runnable() {
            @Override
            public void run() {
                if (scroller.computeScrollOffset()) {
                    matrix.postTranslate(flingX - scroller.getCurrX(), flingY - scroller.getCurrY());
                    flingX = scroller.getCurrX();
                    flingY = scroller.getCurrY();
                    clamp();
                    view.invalidate();
                    view.postOnAnimation(this);
                }
            }
        });
    }

    private float maxScale() {
        return maxZoomEnabled ? MAX_SCALE : MID_SCALE;
    }

    private void scaleTo(float scale, float focusX, float focusY) {
        float target = Math.max(MIN_SCALE, Math.min(maxScale(), scale));
        float factor = target / getScale();
        matrix.postScale(factor, factor, focusX, focusY);
        clamp();
        view.invalidate();
    }

    /** Where the picture is drawn: fitted to the view (the whole view while its size is unknown), then zoomed. */
    private RectF displayRect() {
        float width = view.getWidth(), height = view.getHeight();
        RectF rect = new RectF(0, 0, width, height);
        if (imageWidth > 0 && imageHeight > 0) {
            float fit = Math.min(width / imageWidth, height / imageHeight);
            float w = imageWidth * fit, h = imageHeight * fit;
            rect.set((width - w) / 2, (height - h) / 2, (width + w) / 2, (height + h) / 2);
        }
        matrix.mapRect(rect);
        return rect;
    }

    /** Centres a picture smaller than the view and keeps a larger one over it; true when it moved it sideways. */
    private boolean clamp() {
        RectF rect = displayRect();
        float width = view.getWidth(), height = view.getHeight(), dx = 0, dy = 0;
        if (rect.width() <= width) {
            dx = (width - rect.width()) / 2 - rect.left;
        } else if (rect.left > 0) {
            dx = -rect.left;
        } else if (rect.right < width) {
            dx = width - rect.right;
        }
        if (rect.height() <= height) {
            dy = (height - rect.height()) / 2 - rect.top;
        } else if (rect.top > 0) {
            dy = -rect.top;
        } else if (rect.bottom < height) {
            dy = height - rect.bottom;
        }
        matrix.postTranslate(dx, dy);
        return dx != 0;
    }

    private void disallowParentIntercept(boolean disallow) {
        ViewParent parent = view.getParent();
        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(disallow);
        }
    }
}
