/*
 * Keeps a RelativeLayout square by letting it measure normally, then setting its height to its
 * measured width and logging that size at debug level.
 */
package com.quaronia.common.camera;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import unnamed.Logger;

public class SquarePreviewLayout extends RelativeLayout {
    public SquarePreviewLayout(final Context context) {
        super(context);
    }

    public SquarePreviewLayout(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        Logger.debug("SquarePreviewLayout", "SquarePreviewLayout size:" + getMeasuredWidth() + "*" + getMeasuredWidth());

        // The width from the parent's constraints wins, and the measured height is discarded.
        setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth());
    }
}
