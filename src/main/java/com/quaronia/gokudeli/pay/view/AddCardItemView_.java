/*
 * Concrete form of AddCardItemView that inflates item_manager_card into itself and makes the whole
 * row clickable. Each constructor registers the view with its own OnViewChangedNotifier. The first
 * onFinishInflate, reached from XML inflation or from build(), inflates the layout and fires that
 * notifier. The notifier then calls onViewChanged, which installs an AddCardClickListener on the
 * row.
 */
package com.quaronia.gokudeli.pay.view;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.quaronia.gokudeli.R;

import unnamed.AddCardClickListener;

public final class AddCardItemView_ extends AddCardItemView
    implements HasViews, OnViewChangedListener
{

    /**
     * Stops the layout from being inflated twice when onFinishInflate is reached both from build()
     * and from the framework.
     */
    private boolean initialized_ = false;
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    public AddCardItemView_(Context context) {
        super(context);
        init_();
    }

    public AddCardItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public AddCardItemView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init_();
    }

    /**
     * Rows created in code need this: a bare constructor does not trigger onFinishInflate, so it
     * is called here to inflate the layout and attach the click listener before the view is
     * returned.
     */
    public static AddCardItemView build(Context context) {
        AddCardItemView_ instance = new AddCardItemView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!initialized_) {
            initialized_ = true;
            inflate(getContext(), R.layout.item_manager_card, this);
            viewNotifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // The current notifier is static. Swapping in viewNotifier, registering, then restoring
        // the previous notifier ties this view to its own notifier and leaves any outer
        // registration untouched.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @SuppressWarnings({
        "unchecked"
    })
    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast: a caller that expects the wrong view type fails with ClassCastException
        // where it assigns the result.
        return ((T) findViewById(id));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The listener goes on the view itself, not on a child, so a tap anywhere on the row is
        // handled.
        setOnClickListener(new AddCardClickListener(this));
    }
}
