/*
 * Base RecyclerView scroll listener for paged lists. On each scroll event it reads the visible
 * count, total count and first visible position from a linear or staggered layout manager. It
 * calls the subclass's onLoadMore when the list is within visibleThreshold items of the end, but
 * only while loading is false. It then records whether the last item is the first visible one and
 * passes the first visible position to onFirstVisibleItem.
 */
package unnamed;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;

public abstract class EndlessScrollListener extends RecyclerView.OnScrollListener {
    private static final String TAG = EndlessScrollListener.class.getSimpleName();
    private int visibleThreshold = 8;
    private int firstPageOffset = 0;
    private int totalCount = 0;
    private boolean loading = false;
    private int pageIndex = 0;
    private boolean fromStart = false;
    private boolean nearEnd;
    private boolean lastItemVisible;

    public EndlessScrollListener() {
        this(false);
    }

    private EndlessScrollListener(boolean fromStart) {
        this.fromStart = false;
    }

    @Override
    public void onScrolled(RecyclerView view, int dx, int dy) {
        int visibleItemCount = 0;
        int firstVisibleItem = 0;
        int totalItemCount = 0;
        RecyclerView.LayoutManager layoutManager = view.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            visibleItemCount = ((LinearLayoutManager) layoutManager).getChildCount();
            totalItemCount = ((LinearLayoutManager) layoutManager).getItemCount();
            firstVisibleItem = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            visibleItemCount = ((StaggeredGridLayoutManager) layoutManager).getChildCount();
            totalItemCount = ((StaggeredGridLayoutManager) layoutManager).getItemCount();
            int firstVisibleItemIds[] = ((StaggeredGridLayoutManager) layoutManager)
                    .findFirstVisibleItemPositions(null);
            firstVisibleItem = firstVisibleItemIds[0];
        }

        if (fromStart) {
            nearEnd = (totalItemCount >= 0) && (firstVisibleItem <= visibleThreshold);
        } else {
            // Example with threshold 8: 5 visible, first 10 and total 22 give 15 >= 14, so the
            // list counts as near the end. With any other layout manager all three counts stay 0,
            // and 0 >= -8 also counts as near the end.
            nearEnd = (totalItemCount >= 0) && (visibleItemCount + firstVisibleItem >= totalItemCount
                    - visibleThreshold);
        }

        // Nothing but loading limits the calls, so onLoadMore can fire on every scroll event while
        // the condition holds.
        if (!loading) {
            if (nearEnd) {
                onLoadMore();
            }
        }

        lastItemVisible = totalItemCount > 0 && firstVisibleItem == totalItemCount - 1;
        onFirstVisibleItem(firstVisibleItem);
    }

    public abstract void onLoadMore();

    public void onFirstVisibleItem(int firstVisibleItem) {

    }

    @Override
    public void onScrollStateChanged(RecyclerView view, int scrollState) {

    }

}
