package com.quaronia.common.views.horizontal.refresh;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

/** A pull-to-refresh layout that asks a given view (the list) whether it can still scroll up. */
public class NiceSwipeRefreshLayout extends SwipeRefreshLayout {
    private View startDependView;

    public NiceSwipeRefreshLayout(Context context) {
        super(context);
    }

    public void setStartDependView(View view) {
        startDependView = view;
    }

    @Override
    public boolean canChildScrollUp() {
        return startDependView != null ? startDependView.canScrollVertically(-1) : super.canChildScrollUp();
    }
}
