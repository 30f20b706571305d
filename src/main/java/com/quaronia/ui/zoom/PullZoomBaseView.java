package com.quaronia.ui.zoom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

/**
 * Base of the pull-to-zoom containers: holds the scrolling content view the subclass makes, the
 * header that grows and the zoom view inside it. A drag beyond the content's edge (the top for
 * oriention 0, the bottom for 1) is turned into pull values for updatePull, and lifting the finger
 * calls onRelease.
 */
public abstract class PullZoomBaseView extends LinearLayout {
    private static final float FRICTION = 2.0F;

    protected int oriention = 0;
    protected View contentView;
    protected View headerView;
    protected View zoomView;

    private final int touchSlop;
    private boolean pulling;
    private float downY;

    public PullZoomBaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        contentView = createContentView(context, attrs);
        addView(contentView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    protected abstract View createContentView(Context context, AttributeSet attrs);

    /** Whether the content shows its first (oriention 0) or last (oriention 1) item entirely. */
    protected abstract boolean isAtScrollEdge();

    /** Called while pulling; the value is the drag distance divided by the friction. */
    protected abstract void updatePull(float scrollValue);

    protected abstract void onRelease();

    /** 0: the header grows when pulled down at the top; 1: when pulled up at the bottom. */
    public void setOriention(int oriention) {
        this.oriention = oriention;
    }

    /** The view whose height grows, and the image inside it that zooms with it. */
    public void setHeaderView(View headerView, View zoomView) {
        this.headerView = headerView;
        this.zoomView = zoomView;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            pulling = false;
        } else if (action == MotionEvent.ACTION_MOVE && !pulling && headerView != null && isAtScrollEdge()) {
            float dy = ev.getY() - downY;
            pulling = oriention == 0 ? dy > touchSlop : dy < -touchSlop;
        }
        return pulling;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!pulling) {
            return super.onTouchEvent(ev);
        }
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_MOVE) {
            float dy = downY - ev.getY();
            updatePull((oriention == 0 ? Math.min(dy, 0) : Math.max(dy, 0)) / FRICTION);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            pulling = false;
            onRelease();
        }
        return true;
    }
}
