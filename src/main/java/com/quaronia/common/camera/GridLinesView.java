/*
 * Draws a rule-of-thirds overlay of two horizontal and two vertical light gray lines, 1 dp thick,
 * over a view that measures itself square. onLayout computes the line positions from the view's
 * size, and onDraw only reads them back, so drawing depends on layout having run first.
 */
package com.quaronia.common.camera;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Custom View that renders a grid
 */
public class GridLinesView extends View {

    private int lineWidthDp;

    private Paint gridPaint;

    /**
     * Half the stroke width in pixels, rounded up, so lines that start at this coordinate are not
     * clipped at the view's edge.
     */
    private int strokeInset;

    private int firstRowY;
    private int firstColumnX;
    private int secondRowY;
    private int secondColumnX;
    private int bottomLimit;
    private int rightLimit;

    public GridLinesView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        initialize(context);
    }

    public GridLinesView(final Context context) {
        super(context);
        initialize(context);
    }


    private void initialize(final Context context) {
        lineWidthDp = 1;

        // Converts 1 dp to pixels using the screen density. At density 3.0 the stroke is 3 px and
        // the inset is ceil(1.5) = 2 px; at density 0.75 the stroke rounds to 1 px and the inset
        // is 1.
        final float scale = context.getResources().getDisplayMetrics().density;
        final int lineWidthPx = Math.round(lineWidthDp * scale);
        gridPaint = new Paint();
        gridPaint.setColor(Color.LTGRAY);
        gridPaint.setStrokeWidth(lineWidthPx);
        strokeInset = (int) Math.ceil(lineWidthPx * 0.5);
    }

    @Override
    protected void onLayout(final boolean changed, final int left, final int top, final int right,
            final int bottom) {
        // Positions are recomputed only when the size or position has changed; otherwise the
        // values from the last layout are kept.
        if (changed) {
            final int width = right - left;
            final int height = bottom - top;

            // Example: a width of 1080 puts the columns at 360 and 720.
            firstColumnX = Math.round(width / 3f);
            firstRowY = Math.round(height / 3f);
            secondColumnX = Math.round(width * (float) 2 / 3);
            secondRowY = Math.round(height * (float) 2 / 3);
            rightLimit = right - strokeInset;
            bottomLimit = bottom - strokeInset;
        }
    }

    @Override
    protected void onDraw(final Canvas canvas) {
        //rule of thirds
        canvas.drawLine(strokeInset, firstRowY, canvas.getWidth(), firstRowY, gridPaint);
        canvas.drawLine(strokeInset, secondRowY, canvas.getWidth(), secondRowY, gridPaint);
        canvas.drawLine(firstColumnX, strokeInset, firstColumnX, canvas.getWidth(), gridPaint);
        canvas.drawLine(secondColumnX, strokeInset, secondColumnX, canvas.getWidth(), gridPaint);
    }

    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Replaces the measured height with the measured width, making the view square whatever
        // height the parent offered; for example, 1080 wide gives 1080 tall.
        setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth());
    }
}
