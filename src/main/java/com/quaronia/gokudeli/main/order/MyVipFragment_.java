/*
 * Binds MyVipFragment to its layout and starts its data. onCreate makes viewNotifier_ current,
 * onCreateView inflates fragment_my_vip unless the base class supplied a view, and onViewCreated
 * fires the notifier, which calls onViewChanged. That method assigns every view field, attaches
 * click handlers that lead to handleClick, and configures the switchers and banner. Only then does
 * it start the card and package requests, whose callbacks use those views. FragmentBuilder creates
 * instances carrying the builder's arguments.
 */
package com.quaronia.gokudeli.main.order;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextSwitcher;
import android.widget.TextView;

import com.quaronia.gokudeli.R;
import com.quaronia.gokudeli.ui.SwipeMenuLayout;
import com.tmall.ultraviewpager.UltraViewPager;

import unnamed.DisplayUtils;
import unnamed.MultiLanguageUtil;
import unnamed.TastedPackageAdapter2;
import unnamed.ViewPagerTouchListener;

public final class MyVipFragment_ extends MyVipFragment
        implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier viewNotifier_ = new OnViewChangedNotifier();
    /**
     * Kept so internalFindViewById can search it; it is null before onCreateView.
     */
    private View rootView;

    public static FragmentBuilder builder() {
        return new FragmentBuilder();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        // The base onCreate registers with EventBus while viewNotifier_ is current, and the
        // previous notifier is restored afterwards.
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            // attachToRoot is false, because the fragment manager adds the returned view to
            // container itself.
            rootView = inflater.inflate(R.layout.fragment_my_vip, container, false);
        }
        return rootView;
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null until onCreateView has run, so lookups before that find nothing.
        if (null == rootView) {
            return null;
        }
        return (T) rootView.findViewById(id);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Notifying here, once rootView exists, is what triggers onViewChanged.
        viewNotifier_.notifyViewChanged((HasViews) this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) { // 先绑定视图，在初始化数据
        emptyVipCardLayout = (RelativeLayout) hasViews.internalFindViewById(R.id.linear_empty_vip_card);
        scrollView = (ScrollView) hasViews.internalFindViewById(R.id.scroll_view);
        moneyCurrencyView = (TextView) hasViews.internalFindViewById(R.id.tv_money_currency);
        moneyView = (TextView) hasViews.internalFindViewById(R.id.tv_money);
        iconView = (TextView) hasViews.internalFindViewById(R.id.tv_icon);
        vipDayView = (TextView) hasViews.internalFindViewById(R.id.tv_vip_day);
        timeView = (TextView) hasViews.internalFindViewById(R.id.tv_time);
        vipCountView = (TextView) hasViews.internalFindViewById(R.id.tv_vip_count);
        applyRefundView = (TextView) hasViews.internalFindViewById(R.id.tv_apply_refund);
        currencyView = (TextView) hasViews.internalFindViewById(R.id.tv_currency);
        bannerPager = (UltraViewPager) hasViews.internalFindViewById(R.id.ultra_viewpager);
        searchPackageView = (TextView) hasViews.internalFindViewById(R.id.tv_search_more_package);
        noTastedView = (TextView) hasViews.internalFindViewById(R.id.tv_no_tasted);
        swipeMenuLayout = (SwipeMenuLayout) hasViews.internalFindViewById(R.id.swipeMenuLayout);
        vipCardLayout = (RelativeLayout) hasViews.internalFindViewById(R.id.vip_card);
        canUseSwitcher = (TextSwitcher) hasViews.internalFindViewById(R.id.tv_can_use_switcher);
        saveMoneySwitcher = (TextSwitcher) hasViews.internalFindViewById(R.id.tv_save_money_switcher);
        canUseLinearLayout = (LinearLayout) hasViews.internalFindViewById(R.id.linear_can_use);
        View view1 = hasViews.internalFindViewById(R.id.tv_buy_vip);
        View view2 = hasViews.internalFindViewById(R.id.tv_refund);
        View view3 = hasViews.internalFindViewById(R.id.tv_search_more_card);
        // Click handlers are attached only to views the layout contains. Each delegates to
        // handleClick, which switches on the view id.
        if (view1 != null) {
            view1.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(android.view.View view) {
                    MyVipFragment_.this.handleClick(view);
                }
            });
        }
        // vipCardLayout has id vip_card, the case in handleClick that may open the date picker.
        if (vipCardLayout != null) {
            vipCardLayout.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(android.view.View view) {
                    MyVipFragment_.this.handleClick(view);
                }
            });
        }

        if (view2 != null) {
            view2.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(android.view.View view) {
                    MyVipFragment_.this.handleClick(view);
                }
            });
        }
        if (view3 != null) {
            view3.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(android.view.View view) {
                    MyVipFragment_.this.handleClick(view);
                }
            });
        }
        if (searchPackageView != null) {
            searchPackageView.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(android.view.View view) {
                    MyVipFragment_.this.handleClick(view);
                }
            });
        }

        // Incoming text slides up from one full height below into place, and outgoing text slides
        // up and out by one full height, each over 300 ms. Both switchers share these two
        // animation objects.
        TranslateAnimation inAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        inAnimation.setDuration(300);
        TranslateAnimation outAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, -1.0f);
        outAnimation.setDuration(300);
        canUseSwitcher.setInAnimation(inAnimation);
        canUseSwitcher.setOutAnimation(outAnimation);
        // setFactory must come before setCurrentText, which needs the child views the factory
        // creates.
        canUseSwitcher.setFactory(canUseFactory);
        saveMoneySwitcher.setInAnimation(inAnimation);
        saveMoneySwitcher.setOutAnimation(outAnimation);
        saveMoneySwitcher.setFactory(saveMoneyFactory);

        // Both counters show 0 until data arrives.
        canUseSwitcher.setCurrentText("0");
        saveMoneySwitcher.setCurrentText("0");
        // The if branch is empty. Only when the saved language is ja or the system country is jp
        // does the can-use row get a 42 dp top margin, converted to pixels.
        if (!MultiLanguageUtil.getInstance().getSavedLocale().equalsIgnoreCase("ja") && !MultiLanguageUtil.getInstance().getSystemLocale().getCountry().equalsIgnoreCase("jp")) {

        }else {
            LinearLayout.LayoutParams canUseLp =
                    (LinearLayout.LayoutParams) canUseLinearLayout.getLayoutParams();
            canUseLp.topMargin = DisplayUtils.dpToPx(42.0F);
        }


        bannerPager.setScrollMode(UltraViewPager.ScrollMode.HORIZONTAL);
        // The adapter receives packageList itself, the list that loadPackages later clears and
        // refills.
        bannerAdapter = new TastedPackageAdapter2(packageList); // 显示item
        bannerPager.setAdapter(bannerAdapter); // 显示item

        // Starts scrolling before any packages load; loadPackages then removes or rebuilds the
        // indicator depending on how many come back.
        super.startBannerAutoScroll();
        swipeMenuLayout.setOnTouchListener(new ViewPagerTouchListener(this));
        // The requests start last because their callbacks use the views bound above. The
        // switchers, canUseLinearLayout, bannerPager and swipeMenuLayout are used without null
        // checks, so the layout must contain them.
        super.loadVipData();
        super.loadPackages();
    }

    public static final class FragmentBuilder
            extends org.androidannotations.api.builder.FragmentBuilder<FragmentBuilder, MyVipFragment> {

        @Override
        public MyVipFragment build() {
            MyVipFragment fragment_ = new MyVipFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
