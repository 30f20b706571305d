/*
 * Subclass that carries out OrderFragment's view wiring: it inflates fragment_order when the
 * superclass returns no view, then binds the two views once the view exists and fills the pager
 * with two tabs. onCreate installs this instance's notifier while super.onCreate runs and restores
 * the previous one afterwards, and onViewCreated fires that notifier, which calls onViewChanged.
 * Instances come from builder(), which returns this subclass typed as OrderFragment.
 */
package com.quaronia.gokudeli.main.order;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.greenrobot.eventbus.EventBus;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quaronia.gokudeli.R;
import com.quaronia.gokudeli.data.events.VipDataAnimEvent;
import com.quaronia.gokudeli.ui.smarttablelayout.SmartTabLayout;

import java.util.ArrayList;
import java.util.List;

import unnamed.DisplayUtils;
import unnamed.TabPagerAdapter;

public final class OrderFragment_ extends OrderFragment
        implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();
    private View rootView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The swap is scoped to super.onCreate, so this listener attaches to this fragment's own
        // helper and not to whichever notifier was current before.
        OnViewChangedNotifier previousHelper = OnViewChangedNotifier.replaceNotifier(this.viewHelper);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousHelper);
    }

    @Override
    public final <T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView has set rootView, so lookups made too early yield null
        // views.
        View view = rootView == null ? null : rootView.findViewById(id);
        return (T) view;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = super.onCreateView(inflater, container, savedInstanceState);

        // The fragment_order layout is used only when the superclass produced no view.
        if (this.rootView == null) {
            this.rootView = inflater.inflate(
                    R.layout.fragment_order,
                    container,
                    false);
        }

        return this.rootView;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // onViewChanged runs here because rootView is now set, so internalFindViewById can find
        // the tab strip and pager.
        this.viewHelper.notifyViewChanged((HasViews) this);
    }

    public static OrderFragmentBuilder builder() {
        return new OrderFragmentBuilder();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        tabLayout = (SmartTabLayout) hasViews.internalFindViewById(R.id.viewpager_tab);
        viewPager = (ViewPager) hasViews.internalFindViewById(R.id.view_pager);
        TabPagerAdapter pagerAdapter = new TabPagerAdapter(getChildFragmentManager());
        // Page order matters: index 0 is the identify page and index 1 the VIP page, and the
        // titles in order_tab_titles are paired with these fragments by position.
        List<Fragment> fragments = new ArrayList<>(2);
        fragments.add(VipIdentifyFragment_.builder().build());
        fragments.add(MyVipFragment_.builder().build());
        pagerAdapter.setData(getResources().getStringArray(R.array.order_tab_titles), fragments);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setViewPager(viewPager);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Leaving page 0 hides the soft keyboard, which the password field on that page
                // may have opened, and posts VipDataAnimEvent; selecting page 0 does nothing.
                if (position != 0) {
                    DisplayUtils.hideSoftKeyboard(getActivity());
                    EventBus.getDefault().post(new VipDataAnimEvent());
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    public static final class OrderFragmentBuilder extends FragmentBuilder<OrderFragmentBuilder, OrderFragment> {
        public final OrderFragment build() {
            // Building the subclass makes the view wiring above run, and any arguments set on the
            // builder are passed along.
            OrderFragment fragment = new OrderFragment_();
            fragment.setArguments(args);
            return fragment;
        }
    }
}
