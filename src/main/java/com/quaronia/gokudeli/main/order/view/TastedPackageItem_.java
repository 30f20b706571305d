/*
 * Builds TastedPackageItem from item_package and binds its five view fields by id. build creates
 * the row in code and calls onFinishInflate itself. That inflates the layout into this view once
 * and notifies the instance's own notifier, whose registered listener is this object, so
 * onViewChanged fills the fields.
 */
package com.quaronia.gokudeli.main.order.view;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.gokudeli.R;


public final class TastedPackageItem_ extends TastedPackageItem
        implements HasViews, OnViewChangedListener {

    /**
     * Prevents inflating item_package a second time if onFinishInflate is called again.
     */
    private boolean alreadyInflated = false;
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    public TastedPackageItem_(Context context) {
        super(context);
        init();
    }

    public TastedPackageItem_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TastedPackageItem_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public static TastedPackageItem build(Context context) {
        TastedPackageItem_ instance = new TastedPackageItem_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated) {
            alreadyInflated = true;
            inflate(getContext(), R.layout.item_package, this);
            viewNotifier.notifyViewChanged((HasViews) this);
        }
        super.onFinishInflate();
    }

    /**
     * Registration goes to viewNotifier by making it the static current notifier for one call and
     * restoring the previous one afterwards.
     */
    private void init() {
        OnViewChangedNotifier previousViewNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        OnViewChangedNotifier.replaceNotifier(previousViewNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Passes the lookup to findViewById; the view is cast to its field type in onViewChanged,
        // so a view of the wrong type fails at that assignment.
        return findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        shopImage = (RemoteDraweeView) hasViews.internalFindViewById(R.id.img_shop);
        nameText = (TextView) hasViews.internalFindViewById(R.id.tv_name);
        openTimeText = (TextView) hasViews.internalFindViewById(R.id.tv_open_time);
        locationText = (TextView) hasViews.internalFindViewById(R.id.tv_location);
        // The divider field is bound to the id line and needs no cast because it is a plain View.
        divider = hasViews.internalFindViewById(R.id.line);
    }
}
