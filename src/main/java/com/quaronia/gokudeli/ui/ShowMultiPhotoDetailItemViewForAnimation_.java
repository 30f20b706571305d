/*
 * Turns the photo-detail item view into a self-inflating view that binds its child views on first
 * inflation. Each constructor runs init_, which registers this object with its own notifier.
 * onFinishInflate inflates the item layout into this view once and fires that notifier. The
 * notifier then calls onViewChanged, which assigns the photo, progress bar, counter text and
 * backdrop fields of the parent class and starts its image listener. create builds an instance in
 * code and runs onFinishInflate at once, so the fields are ready on return.
 */
package com.quaronia.gokudeli.ui;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.quaronia.common.views.photoview.PhotoView;
import com.quaronia.gokudeli.R;

import java.lang.ref.WeakReference;


public final class ShowMultiPhotoDetailItemViewForAnimation_ extends ShowMultiPhotoDetailItemViewForAnimation
        implements HasViews, OnViewChangedListener
{
    /**
     * Makes sure the layout is inflated at most once, even if onFinishInflate runs more than once
     * on the same instance.
     */
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    /**
     * attrs is passed on to the constructor. onFinishInflate is called by hand so a view built in
     * code gets its layout and bound fields straight away.
     */
    public static ShowMultiPhotoDetailItemViewForAnimation create(Context context, AttributeSet attrs)
    {
        ShowMultiPhotoDetailItemViewForAnimation_ instance = new ShowMultiPhotoDetailItemViewForAnimation_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public ShowMultiPhotoDetailItemViewForAnimation_(Context context) {
        super(context);
        init_();
    }

    public ShowMultiPhotoDetailItemViewForAnimation_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    @Override
    public final void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.view_show_multi_photo_detail_item, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Swaps in this view's notifier so the static register call attaches the listener to it,
        // then restores the previous notifier so other objects being built keep theirs.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public final <T extends View> T internalFindViewById(int id) {
        // Unchecked cast: the type the caller expects must match the view found, or a
        // ClassCastException is thrown where the result is assigned.
        return (T) findViewById(id);
    }

    @Override
    public final void onViewChanged(HasViews hasViews) {
        // Each id must exist in the inflated layout, because photoView is dereferenced a few lines
        // below; the context is held weakly so this field does not keep it alive.
        photoView = (PhotoView) hasViews.internalFindViewById(R.id.img_pic);
        loadingView = (ProgressBar) hasViews.internalFindViewById(R.id.progressbar);
        counterView = (TextView) hasViews.internalFindViewById(R.id.txt_num_indicator);
        backdrop = hasViews.internalFindViewById(R.id.background);
        contextRef = new WeakReference<Context>(getContext());
        photoView.setMaxZoomEnabled(true);
        // Runs only after every field above has been assigned.
        super.setupImageListener();
    }
}
