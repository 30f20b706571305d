/*
 * Header row used as a BuyVipViewHolder.ItemBinder: bindData takes a String and shows it in
 * titleView, which FirstTitleView_ binds after inflating its layout.
 */
package com.quaronia.gokudeli.setting;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

import unnamed.BuyVipViewHolder;

/**
 * 标题view
 */
@EViewGroup
public class FirstTitleView extends RelativeLayout implements BuyVipViewHolder.ItemBinder{

    @ViewById
    protected TextView titleView;

    public FirstTitleView(Context context) {
        super(context);
    }

    public FirstTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FirstTitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public final void bindData(Object value) {
        // The value must be a String, or a ClassCastException is thrown. Binding before titleView
        // is assigned throws NullPointerException.
        String title = (String) value;
        titleView.setText(title);
    }
}
