/*
 * Concrete runtime form of BuyVipItem. It inflates item_buy_vip into itself and fills the
 * superclass's view fields through an AndroidAnnotations notifier. Each constructor registers this
 * view as a listener. The first onFinishInflate, whether from create() or the framework, then
 * inflates and binds the fields. updateView may touch the fields only after that.
 */
package com.quaronia.gokudeli.vip.view;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.gokudeli.R;


public final class BuyVipItem_ extends BuyVipItem implements HasViews, OnViewChangedListener {

	/**
	 * Stops a second inflation when onFinishInflate runs more than once.
	 */
	private boolean inflated = false;
	private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

	public BuyVipItem_(Context context) {
		super(context);
		init_();
	}

	public BuyVipItem_(Context context, AttributeSet attrs) {
		super(context, attrs);
		init_();
	}

	public BuyVipItem_(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init_();
	}

	/**
	 * The framework does not call onFinishInflate for a view built in code, so create() calls it
	 * here to inflate and bind before returning.
	 */
	public static BuyVipItem create(Context context) {
		BuyVipItem_ instance = new BuyVipItem_(context);
		instance.onFinishInflate();
		return instance;
	}

	@Override
	public final void onFinishInflate() {
		if (!inflated) {
			inflated = true;
			inflate(getContext(), R.layout.item_buy_vip, this);
			// Fields are bound before super.onFinishInflate runs, so superclass hooks already see
			// the views.
			notifier.notifyViewChanged(this);
		}
		super.onFinishInflate();
	}

	private void init_() {
		// Swaps in this instance's notifier so the registration lands on it, then restores the
		// previous notifier.
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
	}

	@SuppressWarnings("unchecked")
	@Override
	public final <T extends View> T internalFindViewById(int id) {
		return (T) findViewById(id);
	}

	@Override
	public final void onViewChanged(HasViews hasViews) {
		// Each field is looked up in the freshly inflated hierarchy. An id absent from the layout
		// leaves that field null.
		moneyText = (TextView) hasViews.internalFindViewById(R.id.tv_money);
		iconText = (TextView) hasViews.internalFindViewById(R.id.tv_icon);
		agreeLayout = (LinearLayout) hasViews.internalFindViewById(R.id.linear_agree);
		vipDayText = (TextView) hasViews.internalFindViewById(R.id.tv_vip_day);
		vipCardLayout = (RelativeLayout) hasViews.internalFindViewById(R.id.rl_vip);
		currencyText = (TextView) hasViews.internalFindViewById(R.id.tv_currency);
		agreeText = (TextView) hasViews.internalFindViewById(R.id.tv_agree);
		agreementText = (TextView) hasViews.internalFindViewById(R.id.tv_agreement);
	}

}
