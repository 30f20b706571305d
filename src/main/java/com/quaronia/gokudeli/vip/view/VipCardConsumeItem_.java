/*
 * Concrete runtime form of VipCardConsumeItem. It inflates item_vip_card_consume into itself and
 * assigns all twelve view fields that updateView and setLineVisible use. Construction registers
 * this view with its own notifier. The first onFinishInflate inflates the layout and fires the
 * notifier, which calls onViewChanged to look up each field. Calling updateView before that point
 * finds null fields, and the resulting exception is reported and swallowed by the superclass.
 */
package com.quaronia.gokudeli.vip.view;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.gokudeli.R;


public final class VipCardConsumeItem_ extends VipCardConsumeItem implements HasViews, OnViewChangedListener {

	/**
	 * Makes inflation happen once even if onFinishInflate is called by both create() and the
	 * framework.
	 */
	private boolean inflated = false;
	private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

	public VipCardConsumeItem_(Context context) {
		super(context);
		init_();
	}

	public VipCardConsumeItem_(Context context, AttributeSet attrs) {
		super(context, attrs);
		init_();
	}

	public VipCardConsumeItem_(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init_();
	}

	/**
	 * Entry point for building the row from code; it triggers inflation and binding itself because
	 * the framework only does that for XML-inflated views.
	 */
	public static VipCardConsumeItem create(Context context) {
		VipCardConsumeItem_ instance = new VipCardConsumeItem_(context);
		instance.onFinishInflate();
		return instance;
	}

	@Override
	public final void onFinishInflate() {
		if (!inflated) {
			inflated = true;
			inflate(getContext(), R.layout.item_vip_card_consume, this);
			// notifyViewChanged runs onViewChanged on this view, so the fields are filled before
			// super.onFinishInflate is reached.
			notifier.notifyViewChanged(this);
		}
		super.onFinishInflate();
	}

	private void init_() {
		// Registration uses a static current notifier, so this instance's notifier is installed
		// briefly and the previous one is put back afterwards.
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
		// The three line views are plain View fields, so the generic return type fits without a
		// cast.
		lineOne = hasViews.internalFindViewById(R.id.line_one);
		lineTwo = hasViews.internalFindViewById(R.id.line_two);
		lineThree = hasViews.internalFindViewById(R.id.line_three);
		timeText = (TextView) hasViews.internalFindViewById(R.id.tv_time);
		picture = (RemoteDraweeView) hasViews.internalFindViewById(R.id.img_pic);
		nameText = (TextView) hasViews.internalFindViewById(R.id.tv_name);
		vipPriceText = (TextView) hasViews.internalFindViewById(R.id.tv_vip_price);
		priceText = (TextView) hasViews.internalFindViewById(R.id.tv_price);
		detailText = (TextView) hasViews.internalFindViewById(R.id.tv_detail);
		discountText = (TextView) hasViews.internalFindViewById(R.id.tv_discount);
		contentLayout = (LinearLayout) hasViews.internalFindViewById(R.id.linear_content);
		currencyText = (TextView) hasViews.internalFindViewById(R.id.tv_currency);
	}

}
