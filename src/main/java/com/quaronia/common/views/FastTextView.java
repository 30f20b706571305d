/*
 * Draws a text without TextView's machinery: the constructor reads size, colour and text from XML,
 * setText drops the cached layout, and onMeasure and onDraw both get the layout through layoutFor,
 * which builds a StaticLayout of replaceEmojis' result only when none is cached or the width
 * differs. The paint is read only when a layout is built, and the cache is cleared only by setText
 * or a new width.
 */
package com.quaronia.common.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * A light text view: draws its text (android:text, textSize, textColor) through one cached
 * StaticLayout, rebuilt only when the text or the width changes. Subclasses may replace the emoji
 * of the text before the layout is built (replaceEmojis).
 */
public class FastTextView extends View {

    /** What is drawn: the text, the emoji size in px (the text size by default) and its layout. */
    public static class DrawRequest {
        public CharSequence text = "";
        public int emojiSize;
        Layout layout;
    }

    /**
     * Indices 0, 1 and 2 of this array are what the constructor passes to getDimensionPixelSize,
     * getColor and getText.
     */
    private static final int[] ATTRS = {android.R.attr.textSize, android.R.attr.textColor, android.R.attr.text};

    private final TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final DrawRequest drawRequest = new DrawRequest();

    public FastTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, ATTRS, defStyleAttr, 0);
        // Without textSize the default is 14sp in px, e.g. 28 px at density 2 and font scale 1.
        paint.setTextSize(a.getDimensionPixelSize(0, Math.round(TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics()))));
        paint.setColor(a.getColor(1, Color.BLACK));
        CharSequence text = a.getText(2);
        a.recycle();
        // The emoji size starts as the rounded text size, so 28 px text gets 28 px emoji.
        drawRequest.emojiSize = Math.round(paint.getTextSize());
        setText(text);
    }

    public TextPaint getPaint() {
        return paint;
    }

    public DrawRequest getDrawRequest() {
        return drawRequest;
    }

    public CharSequence getText() {
        return drawRequest.text;
    }

    public void setText(CharSequence text) {
        drawRequest.text = text == null ? "" : text;
        // The size may change with the text, hence requestLayout as well as invalidate.
        drawRequest.layout = null;
        requestLayout();
        invalidate();
    }

    /** Hook for subclasses: the text as it is to be drawn. */
    protected CharSequence replaceEmojis(CharSequence text) {
        return text;
    }

    private Layout layoutFor(int width) {
        // Padding wider than the view would give a negative width, which StaticLayout does not
        // accept, so 0 is used.
        width = Math.max(width, 0);
        if (drawRequest.layout == null || drawRequest.layout.getWidth() != width) {
            drawRequest.layout = new StaticLayout(replaceEmojis(drawRequest.text), paint, width,
                    Layout.Alignment.ALIGN_NORMAL, 1F, 0F, false);
        }
        return drawRequest.layout;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int padding = getPaddingLeft() + getPaddingRight();
        int width = MeasureSpec.getSize(widthMeasureSpec);
        if (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.EXACTLY) {
            int desired = (int) Math.ceil(Layout.getDesiredWidth(replaceEmojis(drawRequest.text), paint)) + padding;
            // Example: the text wants 120.3 px and padding is 16, so desired is 137; AT_MOST 100
            // gives 100 and an 84 px layout that wraps, UNSPECIFIED gives 137.
            width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.AT_MOST ? Math.min(desired, width) : desired;
        }
        Layout layout = layoutFor(width - padding);
        setMeasuredDimension(width, resolveSize(layout.getHeight() + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Layout layout = layoutFor(getWidth() - getPaddingLeft() - getPaddingRight());
        canvas.save();
        canvas.translate(getPaddingLeft(), getPaddingTop());
        layout.draw(canvas);
        canvas.restore();
    }
}
