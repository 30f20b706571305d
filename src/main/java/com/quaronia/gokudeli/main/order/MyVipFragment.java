/*
 * Shows the user's current membership card, a banner of up to five recommended packages and two
 * animated counters. After the views are bound, loadVipData passes its result to
 * MyVipDataConsumer, built with this fragment, while loadPackages fills packageList and sets the
 * banner's visibility itself. A RefreshMyVipCardEvent repeats both fetches, and a VipDataAnimEvent
 * may post delayed text updates to the two switchers. handleClick routes taps by view id, reading
 * the first element of cardList whenever it needs the current card. All subscriptions go into
 * disposables, which are disposed in onDestroy after unregistering from EventBus.
 */
package com.quaronia.gokudeli.main.order;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import org.greenrobot.eventbus.EventBus;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.quaronia.gokudeli.R;
import com.quaronia.gokudeli.base.fragments.BaseFragment;
import com.quaronia.gokudeli.data.events.RefreshMyVipCardEvent;
import com.quaronia.gokudeli.data.events.VipDataAnimEvent;
import com.quaronia.gokudeli.login.LoginActivity_;
import com.quaronia.gokudeli.main.MainActivity;
import com.quaronia.gokudeli.main.order.data.MyVipCardData;
import com.quaronia.gokudeli.main.order.data.PackageListData;
import com.quaronia.gokudeli.ui.SwipeMenuLayout;
import com.quaronia.gokudeli.vip.BuyVipActivity_;
import com.quaronia.gokudeli.vip.SelectVipDateActivity_;
import com.tmall.ultraviewpager.UltraViewPager;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.CountTextViewFactory;
import unnamed.DayTextViewFactory;
import unnamed.DialogHelper;
import unnamed.EmptyCardsConsumer;
import unnamed.ErrorReporter;
import unnamed.MyVipDataConsumer;
import unnamed.SetCountRunnable;
import unnamed.SetTitleRunnable;
import unnamed.VipCardApi;

@EFragment
public class MyVipFragment extends BaseFragment {

    /**
     * Set in onViewChanged to an adapter built over packageList.
     */
    PagerAdapter bannerAdapter;
    @ViewById
    UltraViewPager bannerPager;
    @ViewById
    TextView searchPackageView;
    @ViewById
    TextView noTastedView;
    @ViewById
    public TextView moneyCurrencyView;
    @ViewById
    public TextView moneyView; // 会员卡面值
    @ViewById
    public TextView iconView;
    @ViewById
    public TextView vipDayView; // 会员vip--- 天
    @ViewById
    public TextView timeView;
    @ViewById
    public TextView vipCountView;
    @ViewById
    public TextView applyRefundView; // 申请退款
    @ViewById
    public TextView currencyView;
    @ViewById
    public ScrollView scrollView;
    @ViewById
    public SwipeMenuLayout swipeMenuLayout;
    @ViewById
    public RelativeLayout vipCardLayout;
    @ViewById
    public TextSwitcher canUseSwitcher;
    @ViewById
    public TextSwitcher saveMoneySwitcher;
    @ViewById
    LinearLayout canUseLinearLayout;
    @ViewById
    public RelativeLayout emptyVipCardLayout;

    /**
     * Starts empty. handleClick treats element 0 as the current card and ignores refund and card
     * taps while the list is empty; the whole list is passed on to MyVipCardActivity.
     */
    public ArrayList<MyVipCardData.ListBean> cardList = new ArrayList<>();
    /**
     * The same list object is handed to the banner adapter in onViewChanged, and loadPackages
     * clears and refills it in place.
     */
    List<PackageListData.ListBean> packageList = new ArrayList<>();

    private UltraViewPager.Orientation orientation;
    /**
     * Both start as empty strings, so the comparisons in onEvent have a non-null receiver until
     * they are reassigned.
     */
    public String canUseText = "";
    public String saveMoneyText = "";
    private CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    /**
     * Rebuilds the dot indicator (focused and normal drawables, centred at the bottom, radius 3 dp
     * converted to pixels) and turns on a looping auto-scroll. It runs once from onViewChanged
     * before any data arrives, and again from loadPackages whenever two or more packages come
     * back.
     */
    void startBannerAutoScroll() {// 开启3秒自动轮播
        orientation = UltraViewPager.Orientation.HORIZONTAL;
        bannerPager.initIndicator(); // 增加小圆点指示器
        bannerPager.getIndicator().setOrientation(orientation);
        bannerPager.getIndicator().setFocusResId(R.drawable.icon_focus).setNormalResId(R.drawable.icon_normal).setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL) // 设置位置
                .setRadius((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, getResources().getDisplayMetrics()));
        bannerPager.getIndicator().build();
        bannerPager.setAutoScroll(3000);
        bannerPager.setInfiniteLoop(true);
    }

    /**
     * Created with the fragment, so they exist before onViewChanged passes them to setFactory on
     * the two switchers.
     */
    ViewSwitcher.ViewFactory canUseFactory = new DayTextViewFactory(this);
    ViewSwitcher.ViewFactory saveMoneyFactory = new CountTextViewFactory(this);

    void loadVipData() {
        // Cards go to MyVipDataConsumer and failures to EmptyCardsConsumer, both built with this
        // fragment.
        Disposable subscription = VipCardApi
                .getMyVipCards()
                .subscribe(new MyVipDataConsumer(this), new EmptyCardsConsumer(this));
        disposables.add(subscription);
    }

    void loadPackages() {
        Disposable subscription = VipCardApi.getPackageList("", "")
                .subscribe(new Consumer() {
                    @Override
                    public void accept(Object response) throws Exception {
                        PackageListData packageListData = ((PackageListData) response);
                        // Any exception while updating the list or views is passed to
                        // ErrorReporter.report rather than thrown from the subscriber.
                        try {
                            packageList.clear();
                            List<PackageListData.ListBean> listBeans = packageListData.listBeans;
                            if (listBeans != null && listBeans.size() > 0) {
                                // Keeps at most the first five packages; for example, eight in the
                                // response leave elements 0 to 4 in packageList.
                                if (listBeans.size() > 5) {
                                    for (int i = 0; i < 5; i++) {
                                        packageList.add(listBeans.get(i));
                                    }
                                } else {
                                    packageList.addAll(listBeans);
                                }
                                bannerPager.setVisibility(View.VISIBLE);
                                // Removes the indicator for every non-empty result;
                                // startBannerAutoScroll builds it again when there are two or more
                                // packages.
                                bannerPager.disableIndicator(); // 移除小圆点
                                searchPackageView.setVisibility(View.VISIBLE);
                                noTastedView.setVisibility(View.GONE);
                                // Tests the size of the response, not of packageList. Exactly one
                                // package turns off the loop and skips startBannerAutoScroll; any
                                // larger count re-runs it.
                                if (listBeans.size() == 1) {
                                    bannerPager.disableAutoScroll();
                                    bannerPager.refresh();
                                    bannerPager.setInfiniteLoop(false);
                                } else {
                                    startBannerAutoScroll();
                                }
                            } else {
                                // A null or empty response hides the banner and the search link
                                // and shows noTastedView, with packageList already cleared.
                                bannerPager.disableIndicator();
                                bannerPager.disableAutoScroll();
                                bannerPager.setVisibility(View.GONE);
                                // 去搜索
                                searchPackageView.setVisibility(View.GONE);
                                noTastedView.setVisibility(View.VISIBLE);
                            }
                        } catch (Exception e) {
                            ErrorReporter.report(e);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // On failure the banner and search link are hidden and noTastedView is
                        // shown. packageList keeps whatever the last success put in it.
                        bannerPager.disableAutoScroll();
                        bannerPager.setVisibility(View.GONE);
                        searchPackageView.setVisibility(View.GONE);
                        noTastedView.setVisibility(View.VISIBLE);
                    }
                });
        disposables.add(subscription);
    }

    @Click
    protected final void handleClick(View view) {
        switch (view.getId()) {
            case R.id.tv_refund: // 申请退款
                swipeMenuLayout.closeMenu();
                if (cardList.size() > 0) {
                    // The refund screen opens only when the first card's can_refund equals "yes"
                    // in any letter case. The card id is passed as the "id" extra.
                    if ("yes".equalsIgnoreCase(cardList.get(0).getCan_refund())) {
                        ApplyRefundActivity_.intent(getActivity())
                                .membershipCardNumId(cardList.get(0).getMembership_card_num_id())
                                .start();
                    } else {

                        String title = getString(R.string.tip);
                        // "platform" is the receiver of equals, so a null reason does not throw
                        // and picks the timeout message.
                        String message =
                                "platform".equals(cardList.get(0).getCan_not_refund_reason()) ?
                                        getString(R.string.no_refund_platform_reason) : getString(R.string.no_refund_timeout_reason);
                        // The dialog appears if either string is non-empty, and an empty title
                        // falls back to the message. For example, title "" with message M shows M
                        // as both.
                        if (!TextUtils.isEmpty(message) || !TextUtils.isEmpty(title)) {
                            if (TextUtils.isEmpty(title)) {
                                title = message;
                            }
                            DialogHelper.Builder dialogBuilder = DialogHelper.createBuilder(getChildFragmentManager());
                            dialogBuilder.title = title;
                            dialogBuilder.message = message;
                            dialogBuilder.positiveListener = new DialogHelper.EmptyClickListener();
                            dialogBuilder.show();
                        }
                    }
                }
                break;
            case R.id.tv_search_more_card:
                // Passes the whole card list, not only the first card.
                MyVipCardActivity_.intent(getActivity())
                        .cardList(cardList)
                        .start();
                break;
            case R.id.tv_buy_vip:
                // Buying requires a login; without one the login screen opens instead.
                if (MainActivity.isLogin()) {
                    BuyVipActivity_.intent(getActivity())
                            .start();
                } else {
                    LoginActivity_.intent(getActivity())
                            .start();
                }
                break;

            case R.id.vip_card:
                if (cardList.size() > 0) { // 首次登记会员卡时间
                    // Only a card with an empty start time opens the date picker, passing type 2,
                    // its id and its time interval. A card that already has a start time ignores
                    // the tap.
                    if (TextUtils.isEmpty(cardList.get(0).getStart_time())) {
                        SelectVipDateActivity_.intent(getContext())
                                .withType(2)
                                .withCardId(cardList.get(0).getMembership_card_num_id())
                                .withVipDay(cardList.get(0).getTime_interval())
                                .start();
                    }
                }
                break;

            case R.id.tv_search_more_package:
                TastedPackageActivity_.intent(getActivity())
                        .start(); // 搜索更多推荐
                break;

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshMyVipCardEvent event) {
        // Packages are reloaded before the card data, and each request adds another subscription
        // to disposables.
        loadPackages();
        loadVipData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(VipDataAnimEvent event) {
        // Each check reads the current view of one switcher, cast to TextView, and when its text
        // differs from the stored string, posts a runnable on that switcher after 500 ms.
        // canUseText is compared with saveMoneySwitcher, and saveMoneyText with canUseSwitcher.
        if (!canUseText.equals(((TextView) saveMoneySwitcher.getCurrentView()).getText().toString())) {
            saveMoneySwitcher.postDelayed(new SetTitleRunnable(this), 500);
        }
        if (!saveMoneyText.equals(((TextView) canUseSwitcher.getCurrentView()).getText().toString())) {
            canUseSwitcher.postDelayed(new SetCountRunnable(this), 500);
        }
    }


    @Override
    public void onDestroy() {
        // Events stop before disposables is disposed; anything added to a disposed
        // CompositeDisposable is disposed at once.
        EventBus.getDefault().unregister(this);
        if (disposables != null) {
            disposables.dispose();
        }
        super.onDestroy();
    }
}
