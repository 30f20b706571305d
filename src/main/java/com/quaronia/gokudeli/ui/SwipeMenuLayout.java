/*
 * Builds a swipe-to-reveal row: the first child is the content, and the other children form a menu
 * laid out past its right edge, or its left edge when menuOnRight is false. The row scrolls itself
 * sideways to show the menu. dispatchTouchEvent tracks drags and velocity and clamps the scroll to
 * the menu width. On release it opens or closes the menu, judged by fling speed or by how far the
 * row has scrolled. onInterceptTouchEvent takes events away from the children during swipes and on
 * taps over an open row. Two static fields are shared by every instance: viewCache names the row
 * whose menu was opened, so a touch elsewhere closes it, and touchActive lets only one row handle
 * a gesture at a time.
 */
package com.quaronia.gokudeli.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.OvershootInterpolator;

import com.quaronia.gokudeli.R;

public class SwipeMenuLayout extends ViewGroup {

    /**
     * Set in onMeasure to the first child; its long-click is turned off while the menu opens and
     * back on when it closes.
     */
    private View contentView;
    /**
     * Raw screen position at ACTION_DOWN; total travel from here decides hasMoved on release and
     * interception during moves.
     */
    private PointF startPoint = new PointF();
    private int touchSlop;

    /**
     * Last raw position, reset after each move, so every ACTION_MOVE scrolls only by the delta
     * since the previous event.
     */
    private PointF downPoint = new PointF();
    /**
     * Stays true until a move passes touchSlop; a tap on an open row closes the menu only while
     * this is true.
     */
    private boolean isClick = true;

    private boolean swipeEnabled;
    private boolean closeOnTap;
    private boolean menuOnRight;

    private VelocityTracker velocityTracker;
    private int pointerId;
    private int maxFlingVelocity;
    private boolean hasMoved;

    /**
     * Sum of the measured widths of all children after the first; the scroll is clamped to this
     * distance.
     */
    private int menuWidth;
    /**
     * Forty percent of menuWidth: a slow release scrolled beyond this opens the menu, otherwise it
     * closes.
     */
    private int openThreshold;
    private int maxChildHeight;
    /**
     * Set when this gesture's down closed another row's menu and closeOnTap is on; the rest of
     * that gesture neither swipes nor reaches the children.
     */
    private boolean ignoreTouch;

    private ValueAnimator openAnimator;
    private ValueAnimator closeAnimator;
    private boolean isOpen;

    /**
     * Shared by all instances: the row that last opened its menu, cleared by closeMenu.
     */
    private static SwipeMenuLayout viewCache;
    /**
     * True from an accepted ACTION_DOWN until up or cancel; while it is set, a down on any other
     * row is refused.
     */
    private static boolean touchActive;

    public SwipeMenuLayout(Context context) {
        this(context, null);
    }

    public SwipeMenuLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeMenuLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(context, attrs, defStyle);
    }

    public void setSwipeEnable(boolean enable) {
        swipeEnabled = enable;
    }

    public static SwipeMenuLayout getViewCache() {
        return viewCache;
    }

    private void initAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
        // Slop and fling cap come scaled for the screen density.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        maxFlingVelocity = ViewConfiguration.get(context).getScaledMaximumFlingVelocity();
        // Defaults apply unless the attribute set overrides them; the loop visits only attributes
        // actually present.
        swipeEnabled = true;
        closeOnTap = true;
        menuOnRight = true;
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.SwipeMenuLayout, defStyleAttr, 0);
        int indexCount = a.getIndexCount();
        // styleable indices: 0 close on tap, 1 menu on right, 2 swipe enabled
        for (int i = 0; i < indexCount; i++) {
            int attr = a.getIndex(i);
            if (attr == 2) {
                swipeEnabled = a.getBoolean(attr, true);
            } else if (attr == 0) {
                closeOnTap = a.getBoolean(attr, true);
            } else if (attr == 1) {
                menuOnRight = a.getBoolean(attr, true);
            }
        }

        a.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // The row and each child, including GONE ones, since this runs before the visibility
        // check, are made clickable.
        setClickable(true);
        menuWidth = maxChildHeight = 0;
        int contentWidth = 0;

        int childCount = getChildCount();
        boolean heightNotExact = MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY;
        boolean matchParentChildren = false;

        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            child.setClickable(true);

            if (child.getVisibility() == GONE) {
                continue;
            }

            // Children are measured with the row's own specs, so a menu child may be measured as
            // wide as the whole row.
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            MarginLayoutParams layoutParams = (MarginLayoutParams) child.getLayoutParams();

            maxChildHeight = Math.max(maxChildHeight, child.getMeasuredHeight());
            if (heightNotExact && layoutParams.height == LayoutParams.MATCH_PARENT) {
                matchParentChildren = true;
            }

            // Index 0 is the content; every later visible child adds to the menu width.
            if (i > 0) {
                menuWidth += child.getMeasuredWidth();
            } else {
                contentView = child;
                contentWidth = child.getMeasuredWidth();
            }
        }

        // The row is as wide as the content plus padding, so the menu lies outside its bounds and
        // shows only by scrolling. Example: content 300 px with two 80 px menu children gives
        // menuWidth 160 and openThreshold 64.
        setMeasuredDimension(getPaddingLeft() + getPaddingRight() + contentWidth, maxChildHeight + getPaddingTop() + getPaddingBottom());
        openThreshold = menuWidth * 4 / 10;

        // When the row's own height was not exact, MATCH_PARENT children are remeasured at the
        // row's final height. Their width is pinned to the measured value during the remeasure and
        // then restored, so the original layout params are unchanged.
        if (matchParentChildren) {
            int childHeightSpec = MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY);
            for (int i = 0; i < childCount; i++) {
                View child = getChildAt(i);
                if (child.getVisibility() != GONE) {
                    MarginLayoutParams layoutParams = (MarginLayoutParams) child.getLayoutParams();
                    if (layoutParams.height == LayoutParams.MATCH_PARENT) {
                        int oldWidth = layoutParams.width;
                        layoutParams.width = child.getMeasuredWidth();
                        measureChildWithMargins(child, widthMeasureSpec, 0, childHeightSpec, 0);
                        layoutParams.width = oldWidth;
                    }
                }
            }
        }
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        // Lets children inflated from XML carry margin params, which the casts in onMeasure
        // require.
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int childCount = getChildCount();
        // Both cursors start at the left padding. Right-side menus follow the content rightward.
        // Left-side menus stack leftward into negative x, e.g. widths 80 then 60 land at [-80,0]
        // and [-140,-80] with no padding.
        int left = 0 + getPaddingLeft();
        int right = 0 + getPaddingLeft();

        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }

            if (i == 0) {
                child.layout(left, getPaddingTop(), left + child.getMeasuredWidth(), getPaddingTop() + child.getMeasuredHeight());
                left += child.getMeasuredWidth();
            } else {
                if (menuOnRight) {
                    child.layout(left, getPaddingTop(), left + child.getMeasuredWidth(), getPaddingTop() + child.getMeasuredHeight());
                    left += child.getMeasuredWidth();
                } else {
                    child.layout(right - child.getMeasuredWidth(), getPaddingTop(), right, getPaddingTop() + child.getMeasuredHeight());
                    right -= child.getMeasuredWidth();
                }

            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // With swiping off, events are dispatched normally with no tracking.
        if (!swipeEnabled) {
            return super.dispatchTouchEvent(ev);
        }

        // The tracker is obtained lazily per gesture and recycled on up or cancel.
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(ev);

        VelocityTracker tracker = velocityTracker;
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                hasMoved = false;
                isClick = true;
                ignoreTouch = false;
                // If another row already holds the touch, returning false keeps this row out of
                // the whole gesture.
                if (!touchActive) {
                    touchActive = true;
                    downPoint.set(ev.getRawX(), ev.getRawY());
                    startPoint.set(ev.getRawX(), ev.getRawY());
                    // If another row is open it is closed, and with closeOnTap this gesture only
                    // serves to close it. The parent is asked not to intercept while any row is
                    // open.
                    if (viewCache != null) {
                        if (viewCache != this) {
                            viewCache.closeMenu();
                            ignoreTouch = closeOnTap;
                        }
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                    pointerId = ev.getPointerId(0);
                    break;
                } else {
                    return false;
                }

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Total horizontal travel since the down beyond touchSlop marks the gesture as a
                // swipe for onInterceptTouchEvent.
                if (Math.abs(ev.getRawX() - startPoint.x) > touchSlop) {
                    hasMoved = true;
                }

                if (!ignoreTouch) {
                    // Velocity is measured in pixels per second and capped at maxFlingVelocity.
                    tracker.computeCurrentVelocity(1000, maxFlingVelocity);
                    float velocityX = tracker.getXVelocity(pointerId);

                    // 1000px/s motion velocity, fling
                    if (Math.abs(velocityX) > 1000) {
                        // Example: with the menu on the right, velocityX -1500 (a leftward fling)
                        // opens it and +1500 closes it.
                        if (velocityX < -1000) {
                            // flinged left
                            if (menuOnRight) {
                                openMenu();
                            } else {
                                closeMenu();
                            }
                        } else {
                            // flinged right
                            if (menuOnRight) {
                                closeMenu();
                            } else {
                                openMenu();
                            }
                        }
                    } else {
                        // A slow release settles by distance: with menuWidth 160 and openThreshold
                        // 64, a scroll of 70 opens the menu and 50 closes it.
                        if (Math.abs(getScrollX()) > openThreshold) {
                            openMenu();
                        } else {
                            closeMenu();
                        }
                    }
                }

                if (velocityTracker != null) {
                    velocityTracker.clear();
                    velocityTracker.recycle();
                    velocityTracker = null;
                }

                // Releases the shared lock so the next down on any row is accepted.
                touchActive = false;
                break;

            case MotionEvent.ACTION_MOVE:
                if (!ignoreTouch) {
                    // The offset is positive when the finger moves left; scrolling by it pushes
                    // the content left and reveals a right-side menu.
                    float offset = downPoint.x - ev.getRawX();
                    if (Math.abs(offset) > 10 || Math.abs(getScrollX()) > 10) {
                        // keep the parent from intercepting the swipe
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }

                    if (Math.abs(offset) > touchSlop) {
                        isClick = false;
                    }
                    scrollBy((int) offset, 0);
                    // The scroll is clamped to [0, menuWidth] for a right menu, or [-menuWidth, 0]
                    // for a left menu.
                    if (menuOnRight) {
                        if (getScrollX() < 0) {
                            scrollTo(0, 0);
                        }

                        if (getScrollX() > menuWidth) {
                            scrollTo(menuWidth, 0);
                        }
                    } else {
                        if (getScrollX() < -menuWidth) {
                            scrollTo(-menuWidth, 0);
                        }

                        if (getScrollX() > 0) {
                            scrollTo(0, 0);
                        }
                    }
                    downPoint.set(ev.getRawX(), ev.getRawY());
                }
                break;
        }
        // Children still receive every event after tracking unless interception takes them.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!swipeEnabled) {
            return super.onInterceptTouchEvent(ev);
        }

        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                // A drag past the slop is taken from the children so a swipe does not also click
                // them.
                if (Math.abs(ev.getRawX() - startPoint.x) > touchSlop) {
                    return true;
                }
                break;

            case MotionEvent.ACTION_UP:
                // A release over the visible content of an open row is consumed, and closes the
                // menu if it was a tap. Example: width 300 and scroll 160 cover x below 140, while
                // releases over the menu buttons pass through.
                if (menuOnRight) {
                    if (getScrollX() > touchSlop && ev.getX() < getWidth() - getScrollX()) {
                        if (isClick) {
                            closeMenu();
                        }
                        return true;
                    }
                } else {
                    // Mirror case: a left menu occupies x from 0 to -scrollX, so a release right
                    // of it is over the content.
                    if (-getScrollX() > touchSlop && ev.getX() > -getScrollX()) {
                        if (isClick) {
                            closeMenu();
                        }
                        return true;
                    }
                }

                if (hasMoved) {
                    // if sliding, otherwise pass
                    return true;
                }
                break;
        }

        // After closing another row, the rest of this gesture is kept from the children.
        if (ignoreTouch) {
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    private void openMenu() {
        // Registers this row as the open one before animating, so the next down on another row
        // closes it.
        viewCache = this;
        if (contentView != null) {
            contentView.setLongClickable(false);
        }
        // Cancels any running open or close so two animators never drive the scroll at once.
        cancelAnimations();
        // Animates from the current scroll to the fully open offset, with an overshoot that passes
        // the end briefly before settling.
        openAnimator = ValueAnimator.ofInt(getScrollX(), menuOnRight ? menuWidth : -menuWidth);
        openAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                scrollTo((Integer) animation.getAnimatedValue(), 0);
            }
        });
        openAnimator.setInterpolator(new OvershootInterpolator());
        openAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                isOpen = true;
            }
        });
        openAnimator.setDuration(300).start();
    }

    private void cancelAnimations() {
        if (closeAnimator != null && closeAnimator.isRunning()) {
            closeAnimator.cancel();
        }

        if (openAnimator != null && openAnimator.isRunning()) {
            openAnimator.cancel();
        }
    }

    public final void closeMenu() {
        // Clears the shared open-row reference and turns long-click back on before sliding back to
        // zero.
        viewCache = null;
        if (contentView != null) {
            contentView.setLongClickable(true);
        }
        cancelAnimations();
        closeAnimator = ValueAnimator.ofInt(getScrollX(), 0);
        closeAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                scrollTo((Integer) animation.getAnimatedValue(), 0);
            }
        });
        closeAnimator.setInterpolator(new AccelerateInterpolator());
        closeAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                isOpen = false;
            }
        });
        closeAnimator.setDuration(300).start();
    }

    @Override
    protected void onDetachedFromWindow() {
        // A row leaving the window while registered as open is closed and unregistered, so the
        // static field stops referring to it.
        if (this == viewCache) {
            viewCache.closeMenu();
            viewCache = null;
        }
        super.onDetachedFromWindow();
    }

    @Override
    public boolean performLongClick() {
        //get over the long click if the row is swiped, otherwise pass
        return Math.abs(getScrollX()) > touchSlop ? false : super.performLongClick();
    }
}
