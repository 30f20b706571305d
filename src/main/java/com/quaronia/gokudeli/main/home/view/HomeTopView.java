/*
 * Header of the home screen: three filter tabs above an auto-scrolling banner pager, driven
 * entirely through the default EventBus. The view registers when attached and unregisters when
 * detached, and in between it takes tab labels and banner lists from sticky events, removing each
 * event once it has been applied. A tab click marks that tab selected and posts
 * ShowHomeSelectTabEvent with the tab's index and current label, and DismissSelectEvent clears
 * every selection. The view fields are bound by the HomeTopView_ subclass, so the handlers assume
 * inflation has already happened.
 */
package com.quaronia.gokudeli.main.home.view;

import org.greenrobot.eventbus.EventBus;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.quaronia.gokudeli.R;
import com.quaronia.gokudeli.data.enumerable.UpdateHomeBannerEvent;
import com.quaronia.gokudeli.data.events.DismissSelectEvent;
import com.quaronia.gokudeli.data.events.ShowHomeSelectTabEvent;
import com.quaronia.gokudeli.data.events.UpdateHomeAreaEvent;
import com.quaronia.gokudeli.data.events.UpdateHomeCityEvent;
import com.quaronia.gokudeli.data.events.UpdateHomeSelectTabEvent;
import com.quaronia.gokudeli.data.events.UpdateHomeTypeEvent;
import com.quaronia.gokudeli.main.home.data.HomeBannerData;
import com.quaronia.gokudeli.ui.BaseItemView;
import com.tmall.ultraviewpager.UltraViewPager;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.DisplayUtils;
import unnamed.ErrorReporter;

@EViewGroup
public class HomeTopView extends BaseItemView {
    @ViewById
    protected TextView nearTab;
    @ViewById
    protected TextView allTab;
    @ViewById
    protected TextView locationTab;

    @ViewById
    UltraViewPager bannerPager;
    PagerAdapter adapter;
    /**
     * The list is cleared and refilled in place, never replaced, so the reference handed to
     * HomeBannerAdapter in HomeTopView_ stays the same object.
     */
    List<HomeBannerData.BannerBean> banners = new ArrayList<>();

    public HomeTopView(Context context) {
        super(context);
    }

    public HomeTopView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeTopView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Because the handlers are sticky, registering here delivers at once any label or banner
        // events posted before the view was attached.
        EventBus.getDefault().register(this);
    }

    @Override
    public void updateView() { }

    /**
     * Tab indices are 0 for nearTab, 1 for allTab and 2 for locationTab, the same numbers
     * onTabClick posts; any other index changes no text.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(UpdateHomeSelectTabEvent event) {
        try {
            if (event.tabIndex == 0) {
                nearTab.setText(event.tabName);
            } else if (event.tabIndex == 1) {
                allTab.setText(event.tabName);
            } else if (event.tabIndex == 2) {
                locationTab.setText(event.tabName);
            }

            // The sticky event is removed only once all three tabs show non-empty text, so while a
            // label is still blank the last such event is redelivered on the next registration.
            if (!TextUtils.isEmpty(nearTab.getText().toString()) && !TextUtils.isEmpty(allTab.getText().toString()) && !TextUtils.isEmpty(locationTab.getText().toString())) {
                EventBus.getDefault().removeStickyEvent(event);
            }
        } catch (Exception ex) {
            // Any exception, for example from a tab view that has not been bound yet, is handed to
            // ErrorReporter instead of escaping into the event bus.
            ErrorReporter.report(ex);
        }
    }

    /**
     * Not sticky: a dismiss posted while the view is detached is lost, and all three tabs stay as
     * they were.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DismissSelectEvent event) {
        locationTab.setSelected(false);
        allTab.setSelected(false);
        nearTab.setSelected(false);
    }

    /**
     * The area, type and city events each set one tab directly and are removed at once, so each
     * one is applied a single time.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(UpdateHomeAreaEvent event) {
        nearTab.setText(event.area);
        EventBus.getDefault().removeStickyEvent(event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(UpdateHomeTypeEvent event) {
        allTab.setText(event.type);
        EventBus.getDefault().removeStickyEvent(event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(UpdateHomeCityEvent event) {
        locationTab.setText(event.city);
        EventBus.getDefault().removeStickyEvent(event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(UpdateHomeBannerEvent event) {
        // A null or empty banner list leaves the current banners and pager settings unchanged, but
        // the event is still removed below.
        if (event.banner.getBanner() != null && event.banner.getBanner().size() > 0) {
            banners.clear();
            banners.addAll(event.banner.getBanner());
            // refresh is called after the shared list has been refilled, so the pager picks up the
            // new pages.
            bannerPager.refresh();

            // A single banner turns off auto-scroll, the indicator and infinite looping, since
            // there is nothing to cycle through.
            if (banners.size() == 1) {
                bannerPager.disableAutoScroll();
                bannerPager.disableIndicator();
                bannerPager.setInfiniteLoop(false);
            } else {
                UltraViewPager.Orientation direction = UltraViewPager.Orientation.HORIZONTAL;
                // With two or more banners, the indicator is built horizontally at bottom-center
                // with an 8 dp gap between dots and a 20 px bottom margin.
                bannerPager.initIndicator();
                bannerPager.getIndicator().setOrientation(direction);
                bannerPager.getIndicator()
                        .setFocusResId(R.drawable.feed_broadcast_icon)
                        .setNormalResId(R.drawable.feed_transparent_icon)
                        .setGravity(Gravity.BOTTOM | Gravity.CENTER)
                        .setMargin(0, 0, 0, 20)
                        .setIndicatorPadding(DisplayUtils.dpToPx(8.0F));
                bannerPager.getIndicator().build();
                // Pages advance every 3000 ms and wrap from the last banner back to the first.
                bannerPager.setAutoScroll(3000);
                bannerPager.setInfiniteLoop(true);
            }
        }
        EventBus.getDefault().removeStickyEvent(event);
    }

    /**
     * The ids map to indices as tv_near 0, tv_all 1 and tv_location 2, and the text sent is the
     * tab's current label; the selected state stays on until DismissSelectEvent clears it.
     */
    @Click
    protected void onTabClick(View v) {
        switch (v.getId()) {
            case R.id.tv_all:
                allTab.setSelected(true);
                EventBus.getDefault().post(new ShowHomeSelectTabEvent(1, allTab.getText().toString()));
                break;
            case R.id.tv_location:
                locationTab.setSelected(true);
                EventBus.getDefault().post(new ShowHomeSelectTabEvent(2, locationTab.getText().toString()));
                break;
            case R.id.tv_near:
                nearTab.setSelected(true);
                EventBus.getDefault().post(new ShowHomeSelectTabEvent(0, nearTab.getText().toString()));
                break;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Unregistering on detach stops events from reaching a view that is off screen; a later
        // attach registers again and receives any sticky events still pending.
        EventBus.getDefault().unregister(this);
    }
}
