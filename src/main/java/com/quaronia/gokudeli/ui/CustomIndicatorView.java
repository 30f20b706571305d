/*
 * Row of dot indicators for a paging view. Styled attributes supply normal and selected drawables
 * plus item size and margin. setIndicatorNum rebuilds one ImageView per page, all in the normal
 * state, and setIndicatorSelected then swaps drawables so only the given position shows the
 * selected one. Null drawables fall back to built-in drawable resources.
 */
package com.quaronia.gokudeli.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.quaronia.gokudeli.R;


public class CustomIndicatorView extends LinearLayout {

    private Drawable normalDrawable = null;
    private Drawable selectedDrawable = null;
    /**
     * -1 means no size was set, and setIndicatorNum then uses WRAP_CONTENT for that dimension.
     */
    private int itemHeight = -1;
    private int itemWidth = -1;
    /**
     * Left margin in pixels; the attribute fallback is 28 dip converted to pixels.
     */
    private int itemMargin;

    public CustomIndicatorView(Context context) {
        this(context, null);
    }

    public CustomIndicatorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomIndicatorView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs,
                R.styleable.CustomIndicatorView,
                defStyle,
                0);
        int count = a.getIndexCount();
        for (int i = 0; i < count; i++) {
            int attr = a.getIndex(i);
            // The cases compare the attribute's index within R.styleable.CustomIndicatorView, so
            // the order of that array decides which case handles which attribute.
            switch (attr) {
                case 0:
                    normalDrawable = a.getDrawable(attr);
                    break;
                case 1:
                    selectedDrawable = a.getDrawable(attr);
                    break;
                case 2:
                    itemHeight = a.getDimensionPixelSize(attr,
                            (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, -1,
                                    getResources().getDisplayMetrics()));
                    break;
                case 3:
                    itemMargin = a.getDimensionPixelSize(attr,
                            (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 28,
                                    getResources().getDisplayMetrics()));
                    break;
                case 4:
                    itemWidth = a.getDimensionPixelSize(attr,
                            (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, -1,
                                    getResources().getDisplayMetrics()));
                    break;
            }
        }
        a.recycle();
    }

    public void setIndicatorNum(int num) {
        removeAllViews();
        for (int index = 0; index < num; index++) {
            ImageView view = new ImageView(getContext());
            // Each dot is WRAP_CONTENT unless a size was set; for example itemWidth 20 with
            // itemHeight -1 gives a dot 20 pixels wide and as tall as its drawable.
            LayoutParams params = new LayoutParams(itemWidth == -1 ? LayoutParams.WRAP_CONTENT : itemWidth,
                    itemHeight == -1 ? LayoutParams.WRAP_CONTENT : itemHeight);

            // A negative margin becomes 28 raw pixels, not dip, and the field itself is
            // overwritten, so later calls keep 28.
            if (itemMargin < 0)
                itemMargin = 28;

            // Only a left margin is set, so the first dot is also offset from the row's start.
            params.leftMargin = itemMargin;

            // New dots always start in the normal state; call setIndicatorSelected afterwards to
            // highlight one.
            if (normalDrawable == null)
                view.setImageResource(R.drawable.feed_broadcast_icon);
            else
                view.setImageDrawable(normalDrawable);

            view.setLayoutParams(params);
            addView(view);
        }
        requestLayout();
    }

    /**
     * @param position 选中的下标
     */
    public void setIndicatorSelected(int position) {
        // Every child is cast to ImageView, as setIndicatorNum creates them; any other child would
        // throw ClassCastException.
        int count = getChildCount();

        for (int index = 0; index < count; index++) {
            ImageView iv = (ImageView) getChildAt(index);
            // A position outside 0 to count-1 matches no child, so every dot shows the normal
            // drawable.
            if (index == position) {
                if (selectedDrawable == null)
                    iv.setImageResource(R.drawable.feed_transparent_icon);
                else
                    iv.setImageDrawable(selectedDrawable);
            } else {
                if (normalDrawable == null)
                    iv.setImageResource(R.drawable.feed_broadcast_icon);
                else
                    iv.setImageDrawable(normalDrawable);
            }
        }
    }
}
