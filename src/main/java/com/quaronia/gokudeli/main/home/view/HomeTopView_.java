/*
 * Binds HomeTopView to the item_home_top layout and wires its views, click handling and banner
 * adapter. Each constructor calls init, which registers this instance for view-change callbacks;
 * onFinishInflate then inflates the layout once and triggers onViewChanged, which looks up the
 * views, attaches click listeners that route to onTabClick, and connects the banner pager to the
 * shared banners list. create builds an instance in code and runs that same inflation step.
 */
package com.quaronia.gokudeli.main.home.view;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.quaronia.gokudeli.R;
import com.tmall.ultraviewpager.UltraViewPager;

import unnamed.HomeBannerAdapter;

public final class HomeTopView_ extends HomeTopView
    implements HasViews, OnViewChangedListener
{

    /**
     * Guards onFinishInflate so that calling it again, from create and then from a layout
     * inflater, does not inflate the children twice.
     */
    private boolean alreadyInflated = false;

    /**
     * Per-instance notifier; init points registrations at it, and onFinishInflate fires it after
     * inflation.
     */
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    public HomeTopView_(Context context) {
        super(context);
        init();
    }

    public HomeTopView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public HomeTopView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * A view built in code never gets onFinishInflate from an inflater, so create calls it
     * directly to fill in the layout and bind the fields.
     */
    public static HomeTopView create(Context context) {
        HomeTopView_ homeTopView = new HomeTopView_(context);
        homeTopView.onFinishInflate();
        return homeTopView;
    }

    public final void onFinishInflate() {
        // The children are inflated and notifyViewChanged is sent only on the first call; later
        // calls go straight to the superclass.
        if (!alreadyInflated) {
            alreadyInflated = true;
            inflate(getContext(), R.layout.item_home_top, this);
            viewNotifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init() {
        // Swaps in this instance's notifier for the duration of the registration and then restores
        // the previous one, so the listener is bound to this view and not to whatever notifier was
        // current before.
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
        // Fields are set from the inflated layout here; before this runs they are null, which the
        // EventBus handlers in HomeTopView depend on being past.
        nearTab = hasViews.internalFindViewById(R.id.tv_near);
        allTab = hasViews.internalFindViewById(R.id.tv_all);
        locationTab = hasViews.internalFindViewById(R.id.tv_location);
        bannerPager = hasViews.internalFindViewById(R.id.ultra_viewpager);


        // Tabs missing from the layout are skipped, while bannerPager is used with no null check,
        // so item_home_top must contain ultra_viewpager.
        if (nearTab != null) {
            nearTab.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    HomeTopView_.this.onTabClick(view);
                }
            });
            nearTab.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    HomeTopView_.this.onTabClick(view);
                }
            });
        }
        if (allTab != null) {
            allTab.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    HomeTopView_.this.onTabClick(view);
                }
            });
        }
        if (locationTab != null) {
            locationTab.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    HomeTopView_.this.onTabClick(view);
                }
            });
        }
        bannerPager.setScrollMode(UltraViewPager.ScrollMode.HORIZONTAL);
        // The adapter receives the banners list itself, which the banner event handler refills in
        // place before it refreshes the pager.
        adapter = new HomeBannerAdapter(banners);
        bannerPager.setAdapter(adapter);

    }

}
