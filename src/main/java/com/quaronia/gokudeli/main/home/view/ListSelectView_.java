package com.quaronia.gokudeli.main.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.quaronia.gokudeli.R;

import unnamed.ccj;
import unnamed.cck;
import unnamed.ccl;

/**
 * Subclass that inflates item_list_select and binds nameText and arrowImage.
 */
public final class ListSelectView_ extends ListSelectView
    implements ccj, cck
{

    private boolean alreadyInflated = false;

    private final ccl viewNotifier = new ccl();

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
     * Code-built instances get no framework inflate callback, so it is invoked here.
     */
    public static ListSelectView create(Context context) {
        ListSelectView_ listSelectView = new ListSelectView_(context);
        listSelectView.onFinishInflate();
        return listSelectView;
    }

    public final void onFinishInflate() {
        // The guard keeps the layout from inflating twice if the framework also calls this.
        if (!alreadyInflated) {
            alreadyInflated = true;
            inflate(getContext(), R.layout.item_list_select, this);
            viewNotifier.a((ccj) this);
        }
        super.onFinishInflate();
    }

    private void init() {
        ccl previousNotifier = ccl.a(viewNotifier);
        ccl.a((cck) this);
        ccl.a(previousNotifier);
    }

    @Override
    public final <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public final void onViewChanged(ccj hasViews) {
        // Both views must exist in the layout before setName or updateView runs.
        nameText = hasViews.internalFindViewById(R.id.tv_name);
        arrowImage = hasViews.internalFindViewById(R.id.img_arrow);
    }

}
