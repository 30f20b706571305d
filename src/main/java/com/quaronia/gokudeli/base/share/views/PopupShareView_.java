/*
 * A concrete popup share view that inflates the view_share layout into itself, binds the recycler
 * view and then runs setupViews. Creation must go through build, which sets channels and the click
 * listener before it triggers inflation, because binding reads both right away.
 */
package com.quaronia.gokudeli.base.share.views;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.quaronia.common.share.enumerable.ShareChannelType;
import com.quaronia.gokudeli.R;

import java.util.List;

import unnamed.ItemClickListener;


public final class PopupShareView_ extends PopupShareView
        implements HasViews, OnViewChangedListener {
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    public PopupShareView_(Context context) {
        super(context);
        // Swaps in this view's own notifier just long enough to register itself, then restores the
        // previous one, so only this instance is told when its views are bound.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    /** A sheet of the given channels; the channels and the click listener are read when the views are bound. */
    public static PopupShareView build(Context context, List<ShareChannelType> channels, ItemClickListener.OnItemClickListener clickListener) {
        PopupShareView_ instance = new PopupShareView_(context);
        instance.channels = channels;
        instance.clickListener = clickListener;
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        // The flag stops the layout from being inflated, and the adapter from being set up, a
        // second time when onFinishInflate is called again after build.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.view_share, this);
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
        // The recycler view must be bound before setupViews runs, since setupViews uses it at
        // once.
        recyclerView = (RecyclerView) hasViews.internalFindViewById(R.id.recycler_view);
        setupViews();
    }
}
