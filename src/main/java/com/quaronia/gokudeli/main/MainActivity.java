/*
 * Main screen with three tabs (home, orders and mine), each backed by a fragment in main_container
 * that is created on first use and afterwards only hidden or shown. At startup it clears fragments
 * left in the manager, requests permissions, fetches the launch config, and then either shows the
 * guide once or processes the session through a VIP loader. MainActivity_ binds the tab views and
 * then calls updateCurrentPage to build the tab bar. Tab changes arrive through selectTab or an
 * "index" extra in onNewIntent, and both pass through showTab and switchFragment, which share
 * currentIndex and currentFragment. EventBus events handle login, logout and hiding the mine tab's
 * red point.
 */
package com.quaronia.gokudeli.main;

import org.greenrobot.eventbus.EventBus;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaronia.common.events.NotificationCenter;
import com.quaronia.gokudeli.R;
import com.quaronia.gokudeli.activities.dialog.InviteFriendDialog_;
import com.quaronia.gokudeli.base.activities.BaseActivity;
import com.quaronia.gokudeli.base.fragments.BaseFragment;
import com.quaronia.gokudeli.data.enumerable.DismissRedPointEvent;
import com.quaronia.gokudeli.data.enumerable.Me;
import com.quaronia.gokudeli.data.enumerable.RefreshMineEvent;
import com.quaronia.gokudeli.data.events.SetOrderIndexEvent;
import com.quaronia.gokudeli.login.GuideActivity_;
import com.quaronia.gokudeli.login.data.LoginData;
import com.quaronia.gokudeli.main.home.HomeFragment;
import com.quaronia.gokudeli.main.home.HomeFragment_;
import com.quaronia.gokudeli.main.mine.MineFragment;
import com.quaronia.gokudeli.main.mine.MineFragment_;
import com.quaronia.gokudeli.main.order.OrderFragment;
import com.quaronia.gokudeli.main.order.OrderFragment_;
import com.quaronia.ui.activity.RequirePermissions;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AppConfigManager;
import unnamed.PermissionHelper;
import unnamed.PrefsHelper;
import unnamed.TabClickListener;
import unnamed.TaskExecutor;
import unnamed.VipCardEffectConsumer;
import unnamed.VipIneffectLoader;

@EActivity
@RequirePermissions(value = "android.permission.ACCESS_FINE_LOCATION")
public class MainActivity extends BaseActivity {

    public static final String TAG = MainActivity.class.getSimpleName();

    /**
     * Logged in means a current Me exists and its token is non-empty, so a Me without a token
     * counts as logged out.
     */
    public static boolean isLogin() {
        return Me.getCurrent() != null && !TextUtils.isEmpty(Me.getCurrent().token);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before anything below can post, and paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);

        // hide and pop all fragments already held by the fragment manager
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        // For each fragment found, for example fragments restored when the activity is recreated,
        // one hide is committed and one back-stack pop is attempted, so they do not show over the
        // tabs added later.
        if (fragments != null && fragments.size() > 0) {
            for (int idx = 0; idx < fragments.size(); idx++) {
                getSupportFragmentManager().beginTransaction().hide(fragments.get(idx)).commitAllowingStateLoss();
                getSupportFragmentManager().popBackStackImmediate();
            }
        }

        // Posted to the main thread rather than called inline.
        TaskExecutor.executeOnMainThread(this::requestRequiredPermissions);

        AppConfigManager.fetchLaunchConfig();
        // The guide flag defaults to true, so the guide shows on first launch; once it is started
        // the flag is set false, and later launches go straight to processSession with no session.
        if (!PrefsHelper.getBoolean("key_guide_show_config", true)) {
            processSession(null);
        } else {
            Activity activity = activityRef.get();
            // If the referenced activity is missing or finishing, the guide is not started and the
            // flag is not changed, so the guide is tried again on the next creation.
            if (activity != null && !activity.isFinishing()) {
                GuideActivity_.intent(activity).start();
                PrefsHelper.putBoolean("key_guide_show_config", false);
            }
        }
    }

    /**
     * Filled from the "index" extra by loadExtras in MainActivity_.
     */
    @Extra
    protected int tabIndex;

    @ViewById
    protected View homeTab;
    @ViewById
    protected View orderTab;
    @ViewById
    protected View mineTab;

    protected BaseFragment currentFragment;
    private View[] tabViews;
    /**
     * Indexed in step with tabViews and the main_tab_titles array, so all three must keep the same
     * order.
     */
    private final int[] tabIcons = {R.drawable.tab_main_home_selector, R.drawable.tab_main_order_selector, R.drawable.tab_main_mine_selector};
    private HomeFragment homeFragment;
    private OrderFragment orderFragment;
    private MineFragment mineFragment;
    /**
     * Index of the tab on screen; starts at 0 to match homeFragment being added first.
     */
    private int currentIndex = 0;

    /**
     * Runs when MainActivity_ binds the tab views, which happens after onCreate's body has
     * finished.
     */
    @AfterViews
    protected final void updateCurrentPage() {
        getWindow().setBackgroundDrawableResource(R.color.white);
        homeFragment = HomeFragment_.builder().build();
        // Home is added directly rather than through switchFragment, because there is no current
        // fragment yet to hide.
        getSupportFragmentManager().beginTransaction().add(R.id.main_container, homeFragment).commitAllowingStateLoss();
        currentFragment = homeFragment;
        currentIndex = 0;
        tabViews = new View[]{homeTab, orderTab, mineTab};
        // Must hold at least three titles, one per tab view, or the loop below fails.
        String[] titles = getResources().getStringArray(R.array.main_tab_titles);
        tabViews[0].setSelected(true);
        for (int index = 0; index < tabViews.length; ++index) {
            String title = titles[index];
            int iconRes = tabIcons[index];
            View tabView = tabViews[index];
            // Each tab view must contain both the icon and the title child.
            ImageView imageView = tabView.findViewById(R.id.tab_icon_iv);
            TextView textView = tabView.findViewById(R.id.tab_title_tv);
            imageView.setImageResource(iconRes);
            textView.setText(title);

            // Each listener is given its tab's position.
            tabViews[index].setOnClickListener(new TabClickListener(this, index));
        }
        // currentIndex is already 0 here, so this call returns without change, and the home
        // fragment added above is what shows.
        showTab(currentIndex);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The red point is hidden on every resume while logged out.
        if (!isLogin()) {
            mineTab.findViewById(R.id.icon_red_point).setVisibility(View.GONE);
        }
    }

    public final void selectTab(int index) {
        showTab(index);
    }

    private void showTab(int index) {
        // Repeat taps on the current tab do nothing. An index outside 0 to 2 deselects every tab
        // and is stored as currentIndex but leaves the shown fragment as it is; for example, 5
        // leaves no tab selected.
        if (currentIndex != index) {
            for (int idx = 0; idx < tabViews.length; ++idx) {
                tabViews[idx].setSelected(idx == index);
            }
            switch (index) {
                case 0:
                    // Fragments are built on first selection and then reused, so each keeps its
                    // state while hidden.
                    if (homeFragment == null) {
                        homeFragment = HomeFragment_.builder().build();
                    }
                    switchFragment(getSupportFragmentManager().beginTransaction(), homeFragment);
                    break;
                case 1:
                    if (orderFragment == null) {
                        orderFragment = OrderFragment_.builder().build();
                    }
                    switchFragment(getSupportFragmentManager().beginTransaction(), orderFragment);
                    break;
                case 2:
                    if (mineFragment == null) {
                        mineFragment = MineFragment_.builder().build();
                    }
                    switchFragment(getSupportFragmentManager().beginTransaction(), mineFragment);
                    break;
                default:
                    break;
            }
            currentIndex = index;
        }
    }

    private void switchFragment(FragmentTransaction transaction, Fragment fragment) {
        // The same fragment means there is nothing to commit.
        if (currentFragment == fragment) {
            return;
        }
        // The first display adds the fragment and later displays only show it, so it is never
        // added to the container twice; committing with state loss allowed means a switch after
        // state is saved is not refused.
        if (!fragment.isAdded()) {
            transaction.hide(currentFragment)
                    .add(R.id.main_container, fragment)
                    .commitAllowingStateLoss();
        } else {
            transaction.hide(currentFragment)
                    .show(fragment)
                    .commitAllowingStateLoss();
        }
        // The next switch hides this fragment.
        currentFragment = (BaseFragment) fragment;
    }

    @SuppressLint("CheckResult")
    private void processSession(LoginData.SessionBean sessionBean) {
        // Read at call time; when called from onCreate this is false, because that branch runs
        // only when the flag is false.
        boolean guideConfig = PrefsHelper.getBoolean("key_guide_show_config", true);
        // The result goes to VipCardEffectConsumer together with the flag and the session, which
        // is null when called from onCreate.
        VipIneffectLoader.fetchVipIneffect()
                .subscribe(new VipCardEffectConsumer(this, guideConfig, sessionBean));
    }

    @Override
    protected final void onRequestPermissionsResult(List<Pair<String, Boolean>> grantedResult) {
        // Only granted entries are handled; denied ones are skipped.
        for (Pair<String, Boolean> pair : grantedResult) {
            if (pair.second) {
                switch (pair.first) {
                    case "android.permission.ACCESS_COARSE_LOCATION":
                    case "android.permission.ACCESS_FINE_LOCATION":
                        // One task is posted for each granted location entry, and each re-checks
                        // coarse permission before calling initLocation, so granting both fine and
                        // coarse posts two tasks.
                        TaskExecutor.executeOnMainThread(() -> {
                            if (PermissionHelper.hasAllPermissions(this, new String[]{"android.permission.ACCESS_COARSE_LOCATION"})) {
                                initLocation(this);
                            }
                        });
                        break;

                }
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so later getIntent calls see this one; MainActivity_ also
        // reloads extras here.
        setIntent(intent);
        if (intent.hasExtra("index")) {
            int index = intent.getIntExtra("index", 0);
            showTab(index);
            // The orders tab also gets a sticky SetOrderIndexEvent, which stays posted so a
            // subscriber that registers later still receives it.
            if (index == 1) {
                EventBus.getDefault().postSticky(new SetOrderIndexEvent(1, true));
            }
        }
        if (intent.hasExtra("show_invite_dialog")) {
            boolean showDialog = intent.getBooleanExtra("show_invite_dialog", false);
            if (showDialog) {
                // Uses the framework fragment manager, not the support one used for the tabs.
                InviteFriendDialog_.builder().build().show(getFragmentManager(), TAG);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NotificationCenter notificationCenter) {
        String keyName = notificationCenter.key;
        // A null or empty key throws, while unknown non-empty keys are silently ignored.
        if (TextUtils.isEmpty(keyName)) {
            throw new IllegalArgumentException("NotificationCenter class type can't null");
        }
        switch (keyName) {
            case "LoginEvent":
                // The payload must be a SessionBean or null; anything else fails the cast.
                LoginData.SessionBean sessionBean = (LoginData.SessionBean) notificationCenter.payload;
                processSession(sessionBean);
                break;
            case "LogoutEvent":
                // Logout empties four stored values and then tells the mine page to refresh.
                PrefsHelper.putString("key_vip_card_ineffect", "");
                PrefsHelper.putString("key_vip_card_has", "");
                PrefsHelper.putString("key_is_new_user", "");
                PrefsHelper.putString("key_is_china", "");
                EventBus.getDefault().post(new RefreshMineEvent("", "", 1));
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DismissRedPointEvent dismissRedPointEvent) {
        // Hides the red point regardless of login state.
        View redPointView = mineTab.findViewById(R.id.icon_red_point);
        redPointView.setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
