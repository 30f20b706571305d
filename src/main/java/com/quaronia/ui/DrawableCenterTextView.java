/*
 * Shifts a TextView's left compound drawable and its text, or its hint when the text is empty, as
 * one block to the horizontal center; without a left drawable the view draws unshifted.
 */
package com.quaronia.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

public class DrawableCenterTextView extends TextView {

    public DrawableCenterTextView(Context context) {
        super(context);
    }

    public DrawableCenterTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DrawableCenterTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable[] drawables = getCompoundDrawables();
        if (drawables != null) {
            Drawable drawableLeft = drawables[0];
            if (drawableLeft != null) {
                // Text is always measured; the hint is added only when the text is empty and the hint is not.
                float textWidth = getPaint().measureText(getText().toString());
                if (TextUtils.isEmpty(getText()) && !TextUtils.isEmpty(getHint())) {
                    textWidth += getPaint().measureText(getHint().toString());
                }
                int padding = getCompoundDrawablePadding();
                int drawableWidth = 0;
                drawableWidth = drawableLeft.getIntrinsicWidth();
                float bodyWidth = textWidth + drawableWidth + padding;
                // Empty text measures zero, so with a 60px hint, a 20px drawable and 4px padding
                // the body is 84px; in a 184px view the canvas moves 50px right before
                // super.onDraw draws both.
                canvas.translate(((float) getWidth() - bodyWidth) / 2.0f, 0);
            }
        }
        super.onDraw(canvas);
    }
}
