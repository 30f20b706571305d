/*
 * ViewPager that yields leftward-finger swipes to SwipeMenuLayout children.
 */
package com.quaronia.gokudeli.ui;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

public class ConflictViewPager extends ViewPager {

    public ConflictViewPager(Context context) {
        super(context);
    }

    public ConflictViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected boolean canScroll(View v, boolean checkV, int dx, int x, int y) {
        // For a SwipeMenuLayout child and dx < 0, reports the child as scrollable so the pager
        // leaves the gesture to it; every other case falls back to ViewPager's own check.
        return v != this && v instanceof SwipeMenuLayout && dx < 0 ? true : super.canScroll(v, checkV, dx, x, y);
    }
}
