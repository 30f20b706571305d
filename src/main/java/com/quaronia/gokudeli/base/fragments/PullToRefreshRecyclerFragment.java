/*
 * Adds pull-to-refresh to the recycler base. After the base has found the list, onViewCreated
 * moves all of the root's children into a new NiceSwipeRefreshLayout and puts that layout back
 * into the root, filling it. A pull gesture leads to onRefreshStarted and the base refresh
 * sequence, and setRefreshing shows or hides the spinner.
 */
package com.quaronia.gokudeli.base.fragments;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import com.quaronia.common.views.horizontal.refresh.NiceSwipeRefreshLayout;
import com.quaronia.gokudeli.R;

public abstract class PullToRefreshRecyclerFragment<T extends RecyclerView.Adapter>
        extends AdapterRecyclerFragment<T> {

    protected SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {

        @Override
        public void onRefresh() {
            onRefreshStarted(container);
        }
    };

    protected ViewGroup container;

    protected NiceSwipeRefreshLayout swipeRefreshLayout;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final ViewGroup viewGroup = (ViewGroup) view;
        container = viewGroup;
        swipeRefreshLayout = new NiceSwipeRefreshLayout(container.getContext());
        swipeRefreshLayout.setColorSchemeResources(R.color.pull_to_refresh_color);
        swipeRefreshLayout.setOnRefreshListener(refreshListener);
        // getListView() must already be set, which is why super.onViewCreated runs first.
        swipeRefreshLayout.setStartDependView(getListView());
        NiceSwipeRefreshLayout newContainer = swipeRefreshLayout;
        View childAt = viewGroup.getChildAt(0);
        while (childAt != null) {
            //每次游标都会变动，所以对于0的操作数是安全的
            viewGroup.removeViewAt(0);
            newContainer.addView(childAt);
            childAt = viewGroup.getChildAt(0);
        }
        // -1 for both width and height is MATCH_PARENT, so the swipe layout fills the root.
        viewGroup.addView(newContainer, -1, -1);
    }

    @Override
    protected final void beforeInitialLoad() {
        // The spinner's end position is 24dp converted to pixels, for example 72px on a density-3
        // screen.
        swipeRefreshLayout.setProgressViewOffset(false, 0, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24,
                swipeRefreshLayout.getResources().getDisplayMetrics()));
    }

    @Override
    protected final void setRefreshing(boolean refreshing) {
        // Returns early while the adapter or swipe layout is still missing, as can happen during
        // the calls made from onCreateView before the view exists.
        if (adapter == null || swipeRefreshLayout == null) {
            return;
        }
        swipeRefreshLayout.setRefreshing(refreshing);
    }
}
