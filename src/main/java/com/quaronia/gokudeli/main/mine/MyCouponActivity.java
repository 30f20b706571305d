/*
 * Shows the user's coupons in two pager tabs, one MyCouponFragment of type 0 and one of type 1,
 * titled from coupon_tab_titles. The activity registers with EventBus in onCreate and unregisters
 * in onDestroy. While registered, the coupon counts the fragments post in RefreshTabTextEvent
 * rewrite the tab titles. When the screen is opened with the showToast extra set, a success toast
 * appears once the pager is set up.
 */
package com.quaronia.gokudeli.main.mine;

import org.greenrobot.eventbus.EventBus;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.TextView;
import android.widget.Toast;

import com.quaronia.gokudeli.R;
import com.quaronia.gokudeli.base.activities.TitledActivity;
import com.quaronia.gokudeli.data.enumerable.RefreshTabTextEvent;
import com.quaronia.gokudeli.ui.smarttablelayout.SmartTabLayout;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.TabPagerAdapter;
import unnamed.ToastHelper;

@EActivity
public class MyCouponActivity extends TitledActivity {

    @ViewById
    SmartTabLayout tabLayout;
    @ViewById
    ViewPager viewPager;

    @Extra
    boolean showToast;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration happens before the layout, and so the fragments, is set up, so counts
        // posted after loading are received.
        EventBus.getDefault().register(this);
    }

    @AfterViews
    protected final void updateCurrentPage() {
        setCenterTitle(R.string.my_coupon);
        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager());
        List<Fragment> pagerData = new ArrayList<>(2);
        // Tab order matters: position 0 gets type 0 and position 1 gets type 1, matching the tab
        // views that onEvent rewrites.
        pagerData.add(MyCouponFragment_.builder().withType(0).build());
        pagerData.add(MyCouponFragment_.builder().withType(1).build());
        adapter.setData(getResources().getStringArray(R.array.coupon_tab_titles), pagerData);
        viewPager.setAdapter(adapter);
        tabLayout.setViewPager(viewPager);
        if (showToast) {
            ToastHelper.makeText(this, R.string.get_invite_code_success, Toast.LENGTH_SHORT).show();
        }
    }



    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshTabTextEvent refreshTabTextEvent) {
        // A count of zero leaves that tab's title as set from coupon_tab_titles. For example,
        // counts of 3 and 0 rewrite only tab 0, filling can_use with "3".
        if (refreshTabTextEvent.tabIndex > 0) {
            ((TextView) tabLayout.getTabView(0)).setText(String.format(getString(R.string.can_use), String.valueOf(refreshTabTextEvent.tabIndex)));
        }
        if (refreshTabTextEvent.tabTextId > 0) {
            ((TextView) tabLayout.getTabView(1)).setText(String.format(getString(R.string.no_use), String.valueOf(refreshTabTextEvent.tabTextId)));
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
