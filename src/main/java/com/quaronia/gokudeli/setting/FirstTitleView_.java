/*
 * Concrete form of FirstTitleView that inflates view_first_title into itself and binds titleView.
 * Unlike the card rows it has no build() method. Its layout therefore appears only when
 * onFinishInflate runs: when the view is inflated from XML, or when a caller invokes it after
 * using a constructor.
 */
package com.quaronia.gokudeli.setting;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.quaronia.gokudeli.R;


public final class FirstTitleView_ extends FirstTitleView
    implements HasViews, OnViewChangedListener
{

    /**
     * Set on the first onFinishInflate so that later calls do not inflate the layout again.
     */
    private boolean initialized_ = false;
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    public FirstTitleView_(Context context) {
        super(context);
        init_();
    }

    public FirstTitleView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public FirstTitleView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init_();
    }

    @Override
    public void onFinishInflate() {
        if (!initialized_) {
            initialized_ = true;
            inflate(getContext(), R.layout.view_first_title, this);
            viewNotifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Registration goes to viewNotifier alone, and the previous static notifier is restored
        // right after, so other views being set up are not affected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @SuppressWarnings({
        "unchecked"
    })
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // bindData depends on this assignment; the id must name a TextView in view_first_title.
        titleView = ((TextView) hasViews.internalFindViewById(R.id.tv_first_title));
    }
}
