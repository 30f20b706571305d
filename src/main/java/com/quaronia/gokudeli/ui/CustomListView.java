/*
 * ListView that measures to the height of all its rows instead of a limited viewport.
 */
package com.quaronia.gokudeli.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

public class CustomListView extends ListView {

    public CustomListView(Context context) {
        super(context);
    }

    public CustomListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // 以最大可用高度(AT_MOST)测量，使列表展开显示全部条目
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);

        // Integer.MAX_VALUE >> 2 keeps the size within the low bits of the MeasureSpec, whose top
        // two bits hold the mode; ListView then measures every row up to that limit.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
