/*
 * Tests the Mine area with the stub server's seeded user: the coupon tabs, the customer service
 * numbers, and how the Mine header and its taps follow login and logout. login signs in through
 * the app's own login screen. loggedOut runs before and after each test to clear the cached
 * session and mark the guide as seen. next reads the application's recorded activity starts, and
 * drain empties them so that a check sees only the start its tap caused.
 */
package com.quaronia.gokudeli.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.gokudeli.R;
import com.quaronia.gokudeli.host.HostRunner;
import com.quaronia.gokudeli.login.LoginActivity_;
import com.quaronia.gokudeli.main.MainActivity;
import com.quaronia.gokudeli.main.MainActivity_;
import com.quaronia.gokudeli.main.mine.KefuActivity_;
import com.quaronia.gokudeli.main.mine.MineFragment;
import com.quaronia.gokudeli.main.mine.MyCouponActivity_;
import com.quaronia.gokudeli.main.mine.data.MyCunponData;
import com.quaronia.gokudeli.setting.activities.SettingActivity_;
import com.quaronia.gokudeli.ui.RecyclerViewAdapterBase;
import com.quaronia.gokudeli.ui.smarttablelayout.SmartTabLayout;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import unnamed.IndexedValue;
import unnamed.PrefsHelper;
import unnamed.UserManager;

@RunWith(HostRunner.class)
public class MineTest {

    static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        // Checks the condition before each 50 ms sleep, so a condition already met returns at
        // once. It fails once 10 s of wall time have passed.
        for (long end = System.currentTimeMillis() + 10000; !condition.getAsBoolean(); Thread.sleep(50)) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            ShadowLooper.idleMainLooper();
        }
    }

    /** The seeded user logs in on the app's own login screen. */
    static void login() throws InterruptedException {
        LoginActivity_ login = Robolectric.buildActivity(LoginActivity_.class).setup().get();
        // Idling lets the login screen finish its setup posts before the fields are filled.
        ShadowLooper.idleMainLooper();
        ((EditText) login.findViewById(R.id.et_input_mail)).setText("test@example.com");
        ((EditText) login.findViewById(R.id.et_input_password)).setText("123456");
        login.findViewById(R.id.tv_login).performClick();
        // Login goes to the stub server asynchronously, and isLogin turns true once the session is
        // stored.
        waitUntil(MainActivity::isLogin);
    }

    static Intent next() {
        // Reads from the application rather than one activity, so starts made by any activity are
        // seen; each call consumes one.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Before
    @After
    public void loggedOut() throws InterruptedException {
        // the session store's cached user outlives each test's application in this JVM
        UserManager.InstanceHolder.getInstance().logout();
        waitUntil(() -> !MainActivity.isLogin());
        // A false flag means the guide was seen, so a MainActivity_ built later opens no guide
        // over its tabs.
        PrefsHelper.putBoolean("key_guide_show_config", false);
    }

    @Test
    public void couponsSplitIntoUnusedAndUsedTabs() throws InterruptedException {
        login();
        MyCouponActivity_ activity = Robolectric.buildActivity(MyCouponActivity_.class).setup().get();
        ViewPager pager = activity.findViewById(R.id.view_pager);
        // Filled inside the polled lambda, so the adapters are read again on each round until both
        // pages exist.
        RecyclerViewAdapterBase[] lists = new RecyclerViewAdapterBase[2];
        waitUntil(() -> {
            for (int tab = 0; tab < 2; tab++) {
                // ViewPager children are the pages created so far. A missing page gives null, and
                // the poll tries again.
                View page = pager.getChildAt(tab);
                RecyclerView list = page == null ? null : page.findViewById(R.id.recycler_view);
                lists[tab] = list == null ? null : (RecyclerViewAdapterBase) list.getAdapter();
            }
            // Waits until at least one coupon is shown, in either tab.
            return lists[0] != null && lists[1] != null && lists[0].getItemCount() + lists[1].getItemCount() > 0;
        });
        // the seeded coupon is in one of the tabs, by its status; the first tab's title counts the unused ones
        for (int tab = 0; tab < 2; tab++) {
            for (Object item : lists[tab].getItems()) {
                // Tab 0 must hold only unused coupons and tab 1 only the others; each item is an
                // IndexedValue wrapping the coupon.
                assertEquals(tab == 0, "unused".equals(((MyCunponData.UsedListBean) ((IndexedValue) item).value).status));
            }
        }
        SmartTabLayout tabs = activity.findViewById(R.id.viewpager_tab);
        // Traced: with 2 unused coupons the first title reads "Unused (2)", and with none it reads
        // plain "Unused".
        assertEquals(lists[0].getItemCount() == 0 ? "Unused" : "Unused (" + lists[0].getItemCount() + ")",
                ((TextView) tabs.getTabView(0)).getText().toString());
    }

    @Test
    public void customerServiceListsLaunchNumbersAndTapDials() throws InterruptedException {
        Robolectric.buildActivity(MainActivity_.class).setup();
        // Building MainActivity_ is what leads to key_phone being stored. Waiting for it means the
        // numbers exist before the service list reads them.
        waitUntil(() -> !PrefsHelper.getString("key_phone", "").isEmpty());
        KefuActivity_ kefu = Robolectric.buildActivity(KefuActivity_.class).setup().get();
        ShadowLooper.idleMainLooper();
        RecyclerView list = kefu.findViewById(R.id.recycler_view);
        // Two rows come from the seeded data, and row 1 is the English line.
        assertEquals(2, list.getChildCount());
        View row = list.getChildAt(1);
        assertEquals("Customer service (English)", ((TextView) row.findViewById(R.id.tv_kefu)).getText().toString());
        assertEquals("+81-3-0000-0002", ((TextView) row.findViewById(R.id.tv_phone)).getText().toString());
        // The tap opens the dialer with the number rather than placing a call.
        row.performClick();
        Intent dial = shadowOf(kefu).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:+81-3-0000-0002", dial.getDataString());
    }

    @Test
    public void mineLoggedOutAvatarOpensLoginAndLoginRefreshesHeader() throws InterruptedException {
        MainActivity_ main = Robolectric.buildActivity(MainActivity_.class).setup().get();
        View mine = mineTab(main);
        RemoteDraweeView avatar = mine.findViewById(R.id.img_head);
        TextView name = mine.findViewById(R.id.tv_name);
        assertLoggedOutHeader(mine);
        // Drops the starts left by setup, so next() below returns the one the avatar tap caused.
        drain();
        avatar.performClick();
        assertEquals(LoginActivity_.class.getName(), next().getComponent().getClassName());
        login();
        waitUntil(() -> "Test User".equals(name.getText().toString()));
        // After login, the avatar loads the seeded user's image URL.
        assertTrue(avatar.getUri().toString().endsWith("/img/avatar-1.png"));
    }

    @Test
    public void logoutClearsSessionAndMineThenAsksForLogin() throws InterruptedException {
        login();
        MainActivity_ main = Robolectric.buildActivity(MainActivity_.class).setup().get();
        View mine = mineTab(main);
        assertEquals("Test User", ((TextView) mine.findViewById(R.id.tv_name)).getText().toString());
        SettingActivity_ settings = Robolectric.buildActivity(SettingActivity_.class).setup().get();
        // Logout first asks for confirmation through an alert dialog tagged fragment_alert.
        settings.findViewById(R.id.rl_logout).performClick();
        ShadowLooper.idleMainLooper();
        DialogFragment confirm = (DialogFragment) settings.getSupportFragmentManager().findFragmentByTag("fragment_alert");
        confirm.getDialog().findViewById(R.id.btn_ok).performClick();
        waitUntil(() -> !MainActivity.isLogin());
        // Confirming logs out and closes the settings screen.
        assertTrue(settings.isFinishing());
        // The Mine view built while signed in must go back to the logged-out header.
        assertLoggedOutHeader(mine);
        drain();
        // The coupon entry needs an account, so the tap opens login instead.
        mine.findViewById(R.id.rl_my_coupon).performClick();
        assertEquals(LoginActivity_.class.getName(), next().getComponent().getClassName());
    }

    /** The Mine tab's view, after a tap on the tab bar's third tab. */
    private static View mineTab(MainActivity_ main) {
        // The third tab is Mine, and idling attaches its fragment before the search.
        main.findViewById(R.id.main_tab3).performClick();
        ShadowLooper.idleMainLooper();
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MineFragment) {
                return fragment.getView();
            }
        }
        throw new AssertionError("no Mine tab");
    }

    private static void assertLoggedOutHeader(View mine) {
        assertEquals("Log in", ((TextView) mine.findViewById(R.id.tv_name)).getText().toString());
        // When logged out, the avatar shows a local resource by numeric id, and the next line
        // checks that this id names the default_avatar entry.
        assertEquals("res:/2131231125", ((RemoteDraweeView) mine.findViewById(R.id.img_head)).getUri().toString());
        assertEquals("default_avatar", mine.getResources().getResourceEntryName(2131231125));
    }

    private static void drain() {
        // Each next() call consumes one recorded start, so the loop ends when none are left.
        while (next() != null) {
        }
    }
}
