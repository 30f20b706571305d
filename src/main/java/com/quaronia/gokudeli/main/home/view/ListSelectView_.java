/*
 * Binds ListSelectView to the item_list_select layout. Each constructor registers the instance for
 * view-change callbacks through init, and onFinishInflate inflates the layout on its first call
 * and triggers onViewChanged, which looks up the label and arrow views. create builds an instance
 * in code and runs the inflation step itself.
 */
package com.quaronia.gokudeli.main.home.view;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.quaronia.gokudeli.R;


public final class ListSelectView_ extends ListSelectView
    implements HasViews, OnViewChangedListener
{

    private boolean alreadyInflated = false;

    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    public ListSelectView_(Context context) {
        super(context);
        init();
    }

    public ListSelectView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ListSelectView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Code-built views get no inflater callback, so create calls onFinishInflate to inflate the
     * layout and bind nameText and arrowImage.
     */
    public static ListSelectView create(Context context) {
        ListSelectView_ listSelectView = new ListSelectView_(context);
        listSelectView.onFinishInflate();
        return listSelectView;
    }

    public final void onFinishInflate() {
        // The flag makes inflation and binding happen at most once per instance.
        if (!alreadyInflated) {
            alreadyInflated = true;
            inflate(getContext(), R.layout.item_list_select, this);
            viewNotifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init() {
        // Registration goes to this instance's notifier; the previous notifier is put back
        // straight after.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public final <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public final void onViewChanged(HasViews hasViews) {
        // No click listener is wired here; ListSelectView.updateView sets one each time it binds a
        // bean.
        nameText = hasViews.internalFindViewById(R.id.tv_name);
        arrowImage = hasViews.internalFindViewById(R.id.img_arrow);
    }

}
