/*
 * Builds MyVipCardItem from its layout and binds its view fields to child views. A row created in
 * code goes through build, which calls onFinishInflate itself. That inflates item_my_vip_card once
 * and notifies this instance's notifier, and onViewChanged then looks up each child by id.
 */
package com.quaronia.gokudeli.main.order.view;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.gokudeli.R;
import com.quaronia.gokudeli.ui.SwipeMenuLayout;


public final class MyVipCardItem_ extends MyVipCardItem
        implements HasViews, OnViewChangedListener {

    /**
     * Set on the first onFinishInflate, so any later call skips inflating and binding.
     */
    private boolean alreadyInflated = false;
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    public MyVipCardItem_(Context context) {
        super(context);
        init();
    }

    public MyVipCardItem_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MyVipCardItem_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public static MyVipCardItem build(Context context) {
        MyVipCardItem_ instance = new MyVipCardItem_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated) {
            alreadyInflated = true;
            inflate(getContext(), R.layout.item_my_vip_card, this);
            viewNotifier.notifyViewChanged((HasViews) this);
        }
        // The superclass hook runs only after the fields are bound.
        super.onFinishInflate();
    }

    private void init() {
        // The static current notifier is swapped for this instance's one only during registration
        // and then restored, so the listener lands on viewNotifier and the notifier that was
        // current before is left as it was.
        OnViewChangedNotifier previousViewNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        OnViewChangedNotifier.replaceNotifier(previousViewNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Some field names differ from their ids: priceText reads tv_money, unitText reads
        // tv_currency and vipCardLayout reads vip_card; an id absent from the layout leaves its
        // field null.
        dayText = (TextView) hasViews.internalFindViewById(R.id.tv_vip_day);
        timeText = (TextView) hasViews.internalFindViewById(R.id.tv_time);
        vipCountText = (TextView) hasViews.internalFindViewById(R.id.tv_vip_count);
        applyRefundText = (TextView) hasViews.internalFindViewById(R.id.tv_apply_refund);
        priceText = (TextView) hasViews.internalFindViewById(R.id.tv_money);
        iconText = (TextView) hasViews.internalFindViewById(R.id.tv_icon);
        unitText = (TextView) hasViews.internalFindViewById(R.id.tv_currency);
        swipeMenuLayout = (SwipeMenuLayout) hasViews.internalFindViewById(R.id.swipeMenuLayout);
        refundText = (TextView) hasViews.internalFindViewById(R.id.tv_refund);
        vipCardLayout = (RelativeLayout) hasViews.internalFindViewById(R.id.vip_card);
    }
}
