/*
 * Concrete form of CardItemView that inflates item_card into itself and binds the six annotated
 * fields. The constructors register the view with its own OnViewChangedNotifier. The first
 * onFinishInflate inflates the layout and notifies that notifier, and onViewChanged then looks up
 * each child by id. The parent's updateView relies on these fields, which stay null until that
 * point.
 */
package com.quaronia.gokudeli.pay.view;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaronia.gokudeli.R;
import com.quaronia.gokudeli.ui.SwipeMenuLayout;


public final class CardItemView_ extends CardItemView
    implements HasViews, OnViewChangedListener
{

    /**
     * Keeps the layout from being inflated a second time when onFinishInflate is called by both
     * build() and the framework.
     */
    private boolean initialized_ = false;
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    public CardItemView_(Context context) {
        super(context);
        init_();
    }

    public CardItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public CardItemView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init_();
    }

    /**
     * Building in code skips onFinishInflate, so build() calls it to inflate the layout and bind
     * the fields before returning.
     */
    public static CardItemView build(Context context) {
        CardItemView_ instance = new CardItemView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!initialized_) {
            initialized_ = true;
            inflate(getContext(), R.layout.item_card, this);
            viewNotifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // The static current notifier is swapped only around the registration. This ties the view
        // to viewNotifier and puts the previous notifier back afterwards.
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
        // Each cast must match the view type in item_card; an id missing from the layout leaves
        // its field null.
        cardIconView = ((ImageView) hasViews.internalFindViewById(R.id.img_card_icon));
        swipeLayout = ((SwipeMenuLayout) hasViews.internalFindViewById(R.id.swipeMenuLayout));
        cardIdView = ((TextView) hasViews.internalFindViewById(R.id.tv_card_id));
        deleteView = ((TextView) hasViews.internalFindViewById(R.id.tv_delete));
        cardLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.linear_card));
        selectIconView = ((ImageView) hasViews.internalFindViewById(R.id.img_select));
    }
}
