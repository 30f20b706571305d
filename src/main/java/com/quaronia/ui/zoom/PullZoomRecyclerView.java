/*
 * Adds a pull-to-zoom header to a RecyclerView, which serves as the base view's content view.
 * isAtScrollEdge decides whether a pull may begin: at the top of the list when oriention is 0, or
 * at the bottom when it is 1. While the pull goes on, updatePull sets the header's height to the
 * pull distance plus headerHeight. onRelease then starts ZoomAnimator, which posts itself once per
 * frame and shrinks the header back to headerHeight. headerHeight is the resting height, taken
 * once from the header's measured height, and the pull and the animation both scale from it; a new
 * pull stops any running animation.
 */
package com.quaronia.ui.zoom;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;

public class PullZoomRecyclerView extends PullZoomBaseView {


    /**
     * The header's resting height, zero until onLayout or isAtScrollEdge reads a positive measured
     * height; after that it is never overwritten.
     */
    private int headerHeight = 0;

    /**
     * Shapes the shrink curve in ZoomAnimator.run; setSmoothToTopInterpolator can replace it.
     */
    private Interpolator smoothToTopInterpolator = new DecelerateInterpolator(2);

    private ZoomAnimator zoomAnimator = new ZoomAnimator();

    @Override
    protected final View createContentView(Context context, AttributeSet atrs) {
        RecyclerView recyclerView = new RecyclerView(context, atrs);
        recyclerView.setId(Integer.MIN_VALUE);
        return recyclerView;
    }

    /**
     * Instantiates a new pull zoom recycler view.
     *
     * @param context the context
     */
    public PullZoomRecyclerView(Context context) {
        this(context, null);
    }

    /**
     * Instantiates a new pull zoom recycler view.
     *
     * @param context the context
     * @param attrs   the attrs
     */
    public PullZoomRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected final boolean isAtScrollEdge() {
        // Mode 0 tests the top edge and mode 1 tests the bottom edge; any other oriention value
        // never allows a pull.
        if (oriention == 0) {
            if (contentView == null) {
                return false;
            }
            RecyclerView.Adapter adapter = ((RecyclerView) contentView).getAdapter();
            RecyclerView.LayoutManager lm = ((RecyclerView) contentView).getLayoutManager();
            // In top mode, an empty or missing adapter or layout manager means the list is not at
            // its edge.
            if (adapter == null || adapter.getItemCount() == 0 || lm == null || lm.getItemCount() == 0) {
                return false;
            }
            // 判断RecyclerView是否到了顶部
            RecyclerView.LayoutParams layoutParams = ((RecyclerView.LayoutParams) lm.getChildAt(0).getLayoutParams());
            // The list is at the top only if the first attached child is adapter position 0 and
            // that child's top is not above the RecyclerView's own top.
            if (layoutParams.getViewPosition() == 0) {
                View firstChild = ((RecyclerView) contentView).getChildAt(0);
                if (firstChild != null) {
                    return firstChild.getTop() >= ((RecyclerView) contentView).getTop();
                }
            }
        } else if (oriention == 1) {
            if (contentView == null) {
                return false;
            }
            RecyclerView.Adapter adapter = ((RecyclerView) contentView).getAdapter();
            RecyclerView.LayoutManager lm = ((RecyclerView) contentView).getLayoutManager();
            // Unlike top mode, bottom mode treats an empty or missing adapter as being at the
            // edge, so a pull may start over an empty list.
            if (adapter == null || adapter.getItemCount() == 0) {
                //当数据为空的时候，返回true
                return true;
            }
            if (lm == null || lm.getItemCount() == 0) {
                return false;
            }
            // 判断RecyclerView是否到了底部
            RecyclerView.LayoutParams layoutParams = ((RecyclerView.LayoutParams) lm.getChildAt(lm.getChildCount() - 1).getLayoutParams());
            // The list is at the bottom only if the last attached child is the final item and its
            // bottom does not extend past the RecyclerView's bottom.
            if (layoutParams.getViewPosition() == lm.getItemCount() - 1) {
                View lastChild = ((RecyclerView) contentView).getChildAt(lm.getChildCount() - 1);
                if (lastChild != null) {
                    // Takes the resting header height here as well, in case a bottom-edge check
                    // runs before onLayout has recorded it.
                    if (headerView != null && headerHeight <= 0) {
                        headerHeight = headerView.getMeasuredHeight();
                    }
                    return lastChild.getBottom() <= ((RecyclerView) contentView).getBottom();
                }
            }
        }
        return false;
    }

    @Override
    protected final void updatePull(float scrollValue) {
        if (zoomAnimator != null && !zoomAnimator.isFinished()) {
            zoomAnimator.stop();
        }
        if (headerView != null) {
            ViewGroup.LayoutParams layoutParams = headerView.getLayoutParams();
            // Pulls in either direction grow the header by the same amount; with headerHeight 300
            // and scrollValue -120, the height becomes 420.
            layoutParams.height = ((int) (Math.abs(scrollValue) + headerHeight));
            headerView.setLayoutParams(layoutParams);
        }
        // In bottom mode, jumps to the last adapter item on each update so it stays in view while
        // the header grows.
        if (oriention == 1) {
            ((RecyclerView) contentView).scrollToPosition(((RecyclerView) contentView).getAdapter().getItemCount() - 1);
        }
    }

    @Override
    protected final void onRelease() {
        // The spring-back always lasts 300 ms.
        zoomAnimator.start(300L);
    }

    /**
     * Gets recycler view.
     *
     * @return the recycler view
     */
    public RecyclerView getRecyclerView() {
        return (RecyclerView) contentView;
    }

    /**
     * Sets adapter.
     *
     * @param adapter the adapter
     */
    public void setAdapter(RecyclerView.Adapter adapter) {
        ((RecyclerView) contentView).setAdapter(adapter);
    }

    /**
     * Sets layout manager.
     *
     * @param layoutManager the layout manager
     */
    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        ((RecyclerView) contentView).setLayoutManager(layoutManager);
    }

    /**
     * Sets smooth to top interpolator.
     *
     * @param interpolator the interpolator
     */
    public void setSmoothToTopInterpolator(Interpolator interpolator) {
        smoothToTopInterpolator = interpolator;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Only the first positive measurement is kept, so layouts that happen while the header is
        // stretched do not replace the resting height.
        if (headerView != null && headerHeight <= 0) {
            headerHeight = headerView.getMeasuredHeight();
        }
    }

    /**
     * 获取 ScrollState
     */
    public int getScrollState() {
        return ((RecyclerView) contentView).getScrollState();
    }


    /**
     * Scroll requests go to the inner RecyclerView instead of moving this wrapper view.
     */
    @Override
    public void scrollTo(int x, int y) {
        ((RecyclerView) contentView).scrollTo(x, y);
    }

    @Override
    public void scrollBy(int x, int y) {
        ((RecyclerView) contentView).scrollBy(x, y);
    }

    public void setItemAnimator(RecyclerView.ItemAnimator animator) {
        ((RecyclerView) contentView).setItemAnimator(animator);
    }

    public int getHeaderRawYMarginTop () {
        // Returns the header's top within its parent minus its own scroll offset, or 0 when there
        // is no header.
        return headerView == null ? 0 : headerView.getTop() - headerView.getScrollY();
    }


    /**
     * 缩放动画
     */
    final class ZoomAnimator implements Runnable {
        /**
         * The Start time.
         */
        protected long startTime;


        /**
         * The Scale.
         */
        protected float scale;


        /**
         * The Duration.
         */
        protected long duration;

        /**
         * Starts as true so that updatePull has nothing to stop before the first release.
         */
        protected boolean finished = true;

        /**
         * Instantiates a new Zoom animator.
         */
        ZoomAnimator() {
        }

        /**
         * Stop.
         */
        public final void stop() {
            finished = true;
        }

        /**
         * Is finished boolean.
         *
         * @return the boolean
         */
        public final boolean isFinished() {
            return finished;
        }

        @Override
        public final void run() {
            // Does nothing once stopped or when the header was not taller than its resting height
            // at start, i.e. scale ≤ 1.
            if (zoomView != null && !finished && scale > 1.0F) {
                // The fraction of the duration that has passed; for example, 150 ms into a 300 ms
                // run gives 0.5.
                float elapsed = (float) (System.currentTimeMillis() - startTime) / duration;
                ViewGroup.LayoutParams layoutParams = headerView.getLayoutParams();
                // After the duration ends, snaps exactly to headerHeight so no rounding remainder
                // is left.
                if (elapsed > 1.0F) {
                    layoutParams.height = headerHeight;
                    headerView.setLayoutParams(layoutParams);
                    finished = true;
                } else {
                    float scaleRange = scale - 1.0F;
                    float startScale = scale;
                    // Example: with a resting height of 300 and a start height of 450, scale is
                    // 1.5 and the range is 0.5. At elapsed 0.5, the default
                    // DecelerateInterpolator(2) gives 1-(0.5)^4 = 0.9375, so the height is
                    // (1.5-0.46875)*300 = 309.
                    layoutParams.height = ((int) ((startScale - scaleRange * smoothToTopInterpolator.getInterpolation(elapsed))
                            * headerHeight));
                    headerView.setLayoutParams(layoutParams);
                    // Re-queues this runnable on the view's message queue to draw the next frame.
                    post(this);
                }
            }
        }

        /**
         * Start.
         *
         * @param durationMs the duration in milliseconds
         */
        public final void start(long durationMs) {
            if (zoomView != null) {
                startTime = System.currentTimeMillis();
                duration = durationMs;
                // The current stretch relative to rest; for example, 450/300 gives 1.5, the value
                // that run shrinks back to 1.
                scale = ((float) headerView.getHeight() / (float) headerHeight);
                finished = false;
                post(this);
            }
        }
    }

}
