/*
 * Shows one Fresco image that PhotoViewAttacher zooms and moves: the attacher receives every touch
 * and keeps a matrix in view coordinates, which onDraw applies over the drawee's fitted image.
 * setImageUri and recycle reset the attacher to an empty picture, and the image's size, once
 * Fresco reports it, tells the attacher where the fitted picture lies.
 */
package com.quaronia.common.views.photoview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Animatable;
import android.util.AttributeSet;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.controller.ForwardingControllerListener;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;

/**
 * A Fresco image view, fitted to its bounds, that the user can zoom and move (pinch, double tap,
 * drag, fling; see PhotoViewAttacher). A single tap goes to the OnViewTapListener.
 */
public class PhotoView extends SimpleDraweeView {
    private final PhotoViewAttacher attacher = new PhotoViewAttacher(this);
    private ControllerListener baseControllerListener;

    public PhotoView(Context context) {
        super(context);
        init();
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // FIT_CENTER matches the centred fitted rectangle the attacher assumes for the picture
        // before zooming.
        getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER);
        setOnTouchListener(attacher);
    }

    /** Loads the picture at uri, back at minimum scale; the base controller listener hears of it too. */
    public void setImageUri(String uri) {
        // Size 0 while loading makes the attacher treat the whole view as the picture.
        attacher.update(0, 0);
        ForwardingControllerListener<ImageInfo> listener = new ForwardingControllerListener<>();
        listener.addListener(new BaseControllerListener<ImageInfo>() {
            @Override
            public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
                if (imageInfo != null) {
                    attacher.update(imageInfo.getWidth(), imageInfo.getHeight());
                }
            }
        });
        // The base listener is read now, so one set later hears only later loads; it is called
        // after the attacher's own listener.
        if (baseControllerListener != null) {
            listener.addListener(baseControllerListener);
        }
        // Passing the old controller lets Fresco reuse it for the new uri.
        setController(Fresco.newDraweeControllerBuilder().setUri(uri).setOldController(getController())
            .setControllerListener(listener).build());
    }

    public void setBaseControllerListener(ControllerListener listener) {
        baseControllerListener = listener;
    }

    public void setOnViewTapListener(PhotoViewAttacher.OnViewTapListener listener) {
        attacher.setOnViewTapListener(listener);
    }

    public void setMaxZoomEnabled(boolean enabled) {
        attacher.setMaxZoomEnabled(enabled);
    }

    public float getScale() {
        return attacher.getScale();
    }

    public float getMinimumScale() {
        return PhotoViewAttacher.MIN_SCALE;
    }

    public void setScale(float scale, boolean animate) {
        // The attacher clamps the scale between MIN_SCALE and its maximum and zooms about the
        // view's centre.
        attacher.setScale(scale, getWidth() / 2f, getHeight() / 2f, animate);
    }

    /** Drops the picture and the zoom, for a page that is no longer shown. */
    public void recycle() {
        attacher.update(0, 0);
        setController(null);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Same picture size, but update resets the matrix, so any zoom is lost when the view is
        // resized.
        attacher.update(attacher.imageWidth, attacher.imageHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // restoreToCount takes the zoom off again once the drawee has drawn under it, so later
        // drawing in the pass is not zoomed.
        int count = canvas.save();
        canvas.concat(attacher.getDrawMatrix());
        super.onDraw(canvas);
        canvas.restoreToCount(count);
    }
}
