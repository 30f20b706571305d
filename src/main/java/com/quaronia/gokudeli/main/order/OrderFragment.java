/*
 * Hosts the order screen's tab strip and pager, and lets other code switch the visible page by
 * posting a sticky SetOrderIndexEvent on the default EventBus. Because registration happens on
 * resume, an event posted before then is still delivered once the fragment registers.
 */
package com.quaronia.gokudeli.main.order;

import org.greenrobot.eventbus.EventBus;

import android.support.v4.view.ViewPager;

import com.quaronia.gokudeli.base.fragments.BaseFragment;
import com.quaronia.gokudeli.data.events.RefreshMyVipCardEvent;
import com.quaronia.gokudeli.data.events.SetOrderIndexEvent;
import com.quaronia.gokudeli.ui.smarttablelayout.SmartTabLayout;

import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;


@EFragment
public class OrderFragment extends BaseFragment {

    @ViewById
    SmartTabLayout tabLayout;

    @ViewById
    ViewPager viewPager;

    @Override
    public void onResume() {
        super.onResume();
        // The check stops a second resume from registering twice, which EventBus rejects with an
        // exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Being sticky, the last posted index arrives on registration too, and removing it afterwards
     * keeps the same event from being delivered again to a later registration.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(SetOrderIndexEvent event) {
        viewPager.setCurrentItem(event.orderIndex);
        // When smoothScroll is set, a RefreshMyVipCardEvent follows the page change.
        if (event.smoothScroll) {
            EventBus.getDefault().post(new RefreshMyVipCardEvent());
        }
        EventBus.getDefault().removeStickyEvent(event);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
