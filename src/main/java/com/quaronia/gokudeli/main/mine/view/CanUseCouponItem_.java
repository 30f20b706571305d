/*
 * Adds the view wiring to CanUseCouponItem through AndroidAnnotations. Each constructor registers
 * this view as a listener on its own notifier; onFinishInflate inflates item_can_use_coupon into
 * the view once and then fires that notifier, so onViewChanged can look up the four TextViews by
 * id. create() builds an instance in code and calls onFinishInflate itself, so the row is complete
 * before any data is bound.
 */
package com.quaronia.gokudeli.main.mine.view;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.quaronia.gokudeli.R;


public final class CanUseCouponItem_ extends CanUseCouponItem implements HasViews, OnViewChangedListener {
    /**
     * Makes a second onFinishInflate call skip inflation, so the layout is never added twice.
     */
    private boolean initialized_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public CanUseCouponItem_ (Context context) {
        super(context);
        setUpNotifier_();
    }

    public CanUseCouponItem_ (Context context, AttributeSet attrs) {
        super(context, attrs);
        setUpNotifier_();
    }

    public CanUseCouponItem_ (Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setUpNotifier_();
    }

    /**
     * The returned view is already inflated and has its TextView fields set, so updateView can use
     * them right away.
     */
    public static CanUseCouponItem create (Context context) {
        CanUseCouponItem_ instance = new CanUseCouponItem_ (context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public final void onFinishInflate() {
        if (!initialized_) {
            initialized_ = true;
            inflate(getContext(), R.layout.item_can_use_coupon, this);
            onViewChangedNotifier_.notifyViewChanged((HasViews) this);
        }
        // The parent's onFinishInflate runs on every call, even when inflation is skipped.
        super.onFinishInflate();
    }

    private void setUpNotifier_() {
        // Makes this view's notifier the current one just long enough to register on it, then
        // restores the previous notifier so other views are not registered here.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public final <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    @Override
    public final void onViewChanged(HasViews hasViews) {
        // These ids come from item_can_use_coupon; if the layout lacks one, the matching field is
        // null when updateView runs.
        tipView = (TextView) hasViews.internalFindViewById(R.id.tv_tip);
        moneyView = (TextView) hasViews.internalFindViewById(R.id.tv_money);
        currencyView = (TextView) hasViews.internalFindViewById(R.id.tv_currency);
        dateView = (TextView) hasViews.internalFindViewById(R.id.tv_date);
    }
}
