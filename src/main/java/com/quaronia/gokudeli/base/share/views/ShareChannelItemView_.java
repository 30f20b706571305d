/*
 * A concrete share channel row that inflates the view_share_channel layout into itself and binds
 * its text and image views to titleView and iconView. The create factory triggers inflation at
 * once, so any row it returns is ready for bindData.
 */
package com.quaronia.gokudeli.base.share.views;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaronia.gokudeli.R;


public final class ShareChannelItemView_ extends ShareChannelItemView
        implements HasViews, OnViewChangedListener {
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier notifier =
            new OnViewChangedNotifier();

    public ShareChannelItemView_(Context context) {
        super(context);
        init_();
    }

    private void init_() {
        // Registers only with this row's own notifier, then restores whichever notifier was
        // current before.
        OnViewChangedNotifier previousNotifier =
                OnViewChangedNotifier.replaceNotifier(notifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public static ShareChannelItemView create(Context context) {
        ShareChannelItemView_ instance = new ShareChannelItemView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        // Guarded so that a repeated onFinishInflate neither inflates the layout a second time nor
        // binds the views again.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.view_share_channel, this);
            notifier.notifyViewChanged((HasViews) this);
        }
        super.onFinishInflate();
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The layout's text and image ids map to titleView and iconView. If an id is renamed in
        // the layout it must be renamed here too, or bindData receives null views.
        titleView = (TextView) hasViews.internalFindViewById(R.id.text);
        iconView = (ImageView) hasViews.internalFindViewById(R.id.image);
    }
}
