/*
 * Centers a button's left compound drawable together with its text by shifting the whole canvas
 * before the base drawing, leaving the drawing itself to Button.
 */
package com.quaronia.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.Button;

public class DrawableCenterButton extends Button {

    public DrawableCenterButton(Context context) {
        super(context);
    }

    public DrawableCenterButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DrawableCenterButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable[] drawables = getCompoundDrawables();
        if (drawables != null) {
            Drawable drawableLeft = drawables[0];
            if (drawableLeft != null) {
                float textWidth = 0;
                // The text width is used; the hint width only when the text is empty.
                if (!TextUtils.isEmpty(getText())) {
                    textWidth = getPaint().measureText(getText().toString());
                }
                else if (!TextUtils.isEmpty(getHint())) {
                    textWidth = getPaint().measureText(getHint().toString());
                }
                int padding = getCompoundDrawablePadding();
                int drawableWidth = drawableLeft.getIntrinsicWidth();
                float bodyWidth = textWidth + drawableWidth + padding;
                // Shifts by half the unused width: a 200px button with 80px text, a 24px drawable
                // and 8px padding gives a 112px body and a 44px shift. It must run before
                // super.onDraw so the drawable and the text both move.
                canvas.translate(((float) getWidth() - bodyWidth) / 2.0f, 0);
            }
        }
        super.onDraw(canvas);
    }
}
