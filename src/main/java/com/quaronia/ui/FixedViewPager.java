/*
 * Wraps ViewPager's touch handling so that an IllegalArgumentException thrown by it is passed to
 * ErrorReporter.report instead of propagating.
 */
package com.quaronia.ui;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

import unnamed.ErrorReporter;

public class FixedViewPager extends ViewPager {

    public FixedViewPager(Context context) {
        super(context);
    }

    public FixedViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean isTouchEventConsumed = false;

        try {
            isTouchEventConsumed = super.onTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            ErrorReporter.report(e);
        }

        // When the exception is caught, the event is reported as not consumed, so the parent can
        // still handle it.
        return isTouchEventConsumed;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean isInterceptTouchEventConsumed = false;

        try {
            isInterceptTouchEventConsumed = super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            ErrorReporter.report(e);
        }
        // A caught exception leaves the result false, so the pager does not intercept that event
        // and its children keep receiving it.
        return isInterceptTouchEventConsumed;
    }
}
