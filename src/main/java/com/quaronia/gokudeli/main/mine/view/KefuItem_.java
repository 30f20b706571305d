/*
 * Adds view wiring to KefuItem through AndroidAnnotations. The constructors register this view
 * with its own notifier, onFinishInflate inflates item_kefu once and fires the notifier, and
 * onViewChanged then finds kefuText and phoneText by id. create() runs onFinishInflate directly so
 * a row built in code is ready before its data is bound.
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


public final class KefuItem_ extends KefuItem implements HasViews, OnViewChangedListener {
    /**
     * Set on the first onFinishInflate so later calls don't inflate item_kefu a second time.
     */
    private boolean initialized_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public KefuItem_ (Context context) {
        super(context);
        setUpNotifier_();
    }

    public KefuItem_ (Context context, AttributeSet attrs) {
        super(context, attrs);
        setUpNotifier_();
    }

    public KefuItem_ (Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setUpNotifier_();
    }

    /**
     * Both text fields are set by the time this returns.
     */
    public static KefuItem create (Context context) {
        KefuItem_ instance = new KefuItem_ (context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public final void onFinishInflate() {
        if (!initialized_) {
            initialized_ = true;
            // The layout is inflated into this view itself, so its children become children of the
            // row.
            inflate(getContext(), R.layout.item_kefu, this);
            onViewChangedNotifier_.notifyViewChanged((HasViews) this);
        }
        super.onFinishInflate();
    }

    private void setUpNotifier_() {
        // Swaps in this view's notifier only for the registration, then puts the previous one
        // back.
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
        // tv_kefu shows the contact's label and tv_phone its phone number.
        kefuText = (TextView) hasViews.internalFindViewById(R.id.tv_kefu);
        phoneText = (TextView) hasViews.internalFindViewById(R.id.tv_phone);
    }
}
