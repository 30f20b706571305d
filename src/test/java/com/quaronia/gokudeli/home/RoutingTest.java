/*
 * Tests where the app sends the user after start and after login, and the new-user gift screen.
 * Users are created directly on the stub server through post and register. login then signs them
 * in, either through SessionHandler, which also raises the app's login event, or directly through
 * UserManager. start sets the guide flag before building MainActivity_, and nextStarted reads
 * recorded activity starts, skipping those without a component. The signed-in user lives in
 * process-wide state, so logout runs after every test, and the guest test also calls it first.
 */
package com.quaronia.gokudeli.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.gokudeli.R;
import com.quaronia.gokudeli.activities.GetInviteCodeActivity_;
import com.quaronia.gokudeli.activities.NewUserWealActivity_;
import com.quaronia.gokudeli.data.enumerable.Me;
import com.quaronia.gokudeli.host.HostRunner;
import com.quaronia.gokudeli.host.StubServer;
import com.quaronia.gokudeli.login.GuideActivity_;
import com.quaronia.gokudeli.login.LoginActivity_;
import com.quaronia.gokudeli.login.data.LoginData;
import com.quaronia.gokudeli.main.MainActivity;
import com.quaronia.gokudeli.main.MainActivity_;
import com.quaronia.gokudeli.main.mine.MyCouponActivity_;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import unnamed.PrefsHelper;
import unnamed.SessionHandler;
import unnamed.UserManager;

/** J8 session routing after start (Membershipcard/ineffect) and J9 the new-user gift. */
@RunWith(HostRunner.class)
public class RoutingTest {

    /**
     * Up to 200 rounds, each idling the main looper and then sleeping 50 ms, about 10 s in all.
     * Unlike UpdateTest.await, it does not advance the looper clock, so only tasks already due
     * run.
     */
    static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    /** The next screen the activity starts, past the system's permission request. */
    static Intent nextStarted(Activity activity) throws InterruptedException {
        Intent[] next = new Intent[1];
        // Starts without a component, such as the permission request, are dropped. Polling
        // continues until a real screen turns up, and once one is found, a later null does not
        // erase it.
        waitUntil(() -> {
            Intent i = shadowOf(activity).getNextStartedActivity();
            next[0] = i != null && i.getComponent() != null ? i : next[0];
            return next[0] != null;
        });
        return next[0];
    }

    static String nextScreen(Activity activity) throws InterruptedException {
        return nextStarted(activity).getComponent().getClassName();
    }

    /**
     * POSTs the form to the stub and parses its JSON reply. An HTTP error status makes
     * getInputStream throw.
     */
    static JSONObject post(String path, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + StubServer.PORT + "/" + path).openConnection();
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    static JSONObject register(String inviteCode) throws Exception {
        // nanoTime makes each mail unique, so every call creates a new account; an empty
        // inviteCode registers without one.
        String form = "passwd=secret1&mail=home" + System.nanoTime() + "@example.com&invite_code=" + inviteCode;
        return post("register/mail", form).getJSONObject("data").getJSONObject("session");
    }

    /** A new mail account (an old user once it took the gift), signed in; announced = with the app's login event. */
    static void login(boolean invited, boolean tookGift, boolean announced) throws Exception {
        // For an invited user, a first throwaway account asks the stub for its invite code, and
        // the real account registers with that code.
        String invite = invited ? post("common/invite?token=" + register("").getString("token"), "").getJSONObject("data").getString("invite_code") : "";
        // The session JSON is parsed into the app's own SessionBean through LoganSquare.
        LoginData.SessionBean s = LoganSquare.parse(register(invite).toString(), LoginData.SessionBean.class);
        if (tookGift) {
            // Taking the gift on the server makes this account an old user.
            post("Membershipcard/newusergift?token=" + s.token, "");
        }
        if (announced) {
            SessionHandler.handle(s);
        } else {
            UserManager.InstanceHolder.getInstance().loginSession(s, null);
        }
        // Sign-in completes asynchronously, and waiting for Me's token means the following steps
        // see this user.
        waitUntil(() -> s.token.equals(Me.getCurrent().token));
    }

    static ActivityController<MainActivity_> start(boolean guideSeen) {
        // The stored flag is the inverse of the argument: true means the guide still has to be
        // shown.
        PrefsHelper.putBoolean("key_guide_show_config", !guideSeen);
        return Robolectric.buildActivity(MainActivity_.class).setup();
    }

    @After
    public void logout() throws InterruptedException {
        UserManager.InstanceHolder.getInstance().logout(); // the signed-in user outlives the test's application
        waitUntil(() -> !MainActivity.isLogin());
    }

    @Test
    public void newUserIsSentToTheGiftAfterStart() throws Exception {
        // Runs first so the guest case holds even if an earlier test left a user signed in.
        logout();
        ActivityController<MainActivity_> main = start(true);
        Intent gift = nextStarted(main.get());
        assertEquals(NewUserWealActivity_.class.getName(), gift.getComponent().getClassName());
        // The four flags a guest start stores, in order: new user yes, then no for china, for
        // having a VIP card and for the card being in effect.
        assertEquals("yes no no no", PrefsHelper.getString("key_is_new_user", "") + " " + PrefsHelper.getString("key_is_china", "")
                + " " + PrefsHelper.getString("key_vip_card_has", "") + " " + PrefsHelper.getString("key_vip_card_ineffect", ""));
        // a guest who takes the gift is sent to log in first
        NewUserWealActivity_ weal = Robolectric.buildActivity(NewUserWealActivity_.class, gift).setup().get();
        weal.findViewById(R.id.img_get).performClick();
        assertEquals(LoginActivity_.class.getName(), nextScreen(weal));
        // The gift screen closes itself once it hands over to login.
        assertTrue(weal.isFinishing());
        main.destroy();
    }

    @Test
    public void newUserGetsTheGiftOnce() throws Exception {
        login(false, false, false);
        ActivityController<MainActivity_> main = start(true);
        Intent gift = nextStarted(main.get());
        NewUserWealActivity_ weal = Robolectric.buildActivity(NewUserWealActivity_.class, gift).setup().get();
        weal.findViewById(R.id.img_get).performClick();
        Intent back = nextStarted(weal);
        assertEquals(MainActivity_.class.getName(), back.getComponent().getClassName());
        // index 1 picks the tab MainActivity opens on; 0 would mean the extra is missing.
        assertEquals(1, back.getIntExtra("index", 0));
        assertEquals(weal.getString(R.string.get_vip_success), ShadowToast.getTextOfLatestToast());
        assertEquals("no", PrefsHelper.getString("key_is_new_user", ""));
        assertTrue(weal.isFinishing());
        // a second try while the flag still says new: the server refuses it
        PrefsHelper.putString("key_is_new_user", "yes");
        NewUserWealActivity_ again = Robolectric.buildActivity(NewUserWealActivity_.class, gift).setup().get();
        again.findViewById(R.id.img_get).performClick();
        // The refusal comes back from the server, so the toast is polled for rather than read at
        // once.
        waitUntil(() -> again.getString(R.string.no_new_user).equals(ShadowToast.getTextOfLatestToast()));
        main.destroy();
    }

    @Test
    public void loginRoutesToCouponsInviteCodeOrOldUserTip() throws Exception {
        ActivityController<MainActivity_> main = start(false);
        // With the guide not yet seen, start opens it first, and nextScreen consumes that start.
        assertEquals(GuideActivity_.class.getName(), nextScreen(main.get()));
        // Login comes after start here, so the routing checked below is what MainActivity does in
        // response to the login event.
        login(true, false, true); // invited: a first login with a cash coupon
        assertEquals(MyCouponActivity_.class.getName(), nextScreen(main.get()));
        PrefsHelper.putBoolean("key_login_mail", false); // signed in through WeChat, Facebook or Twitter
        login(false, false, true);
        assertEquals(GetInviteCodeActivity_.class.getName(), nextScreen(main.get()));
        // This account already took the gift, so no screen is started, only the old-user toast.
        login(false, true, true);
        waitUntil(() -> main.get().getString(R.string.old_user_tip).equals(ShadowToast.getTextOfLatestToast()));
        main.destroy();
    }

    @Test
    public void inviteDialogAtMostOncePerSevenDays() throws Exception {
        login(false, true, false);
        // Eight days ago is past the seven-day limit, so this start may show the dialog.
        PrefsHelper.putLong("key_invite_friend_dialog_time", System.currentTimeMillis() - 8 * 86400000L);
        ActivityController<MainActivity_> main = start(true);
        // The dialog is looked up by MainActivity.TAG in the platform fragment manager.
        waitUntil(() -> main.get().getFragmentManager().findFragmentByTag(MainActivity.TAG) != null);
        // Showing the dialog rewrote the stored time to now. The one-minute margin allows for the
        // test's own delay.
        waitUntil(() -> System.currentTimeMillis() - PrefsHelper.getLong("key_invite_friend_dialog_time", 0L) < 60000L);
        main.destroy();
        // Clearing the flag makes the next start ask the server again. Waiting for "no" means that
        // check has finished before the dialog's absence is asserted.
        PrefsHelper.putString("key_is_new_user", "");
        ActivityController<MainActivity_> next = start(true);
        waitUntil(() -> "no".equals(PrefsHelper.getString("key_is_new_user", "")));
        ShadowLooper.idleMainLooper();
        // Still within the week, so the second start shows no dialog.
        assertNull(next.get().getFragmentManager().findFragmentByTag(MainActivity.TAG));
        next.destroy();
        // back from the gift screen: within the week it just closes, after it the home asks for the dialog
        NewUserWealActivity_ weal = Robolectric.buildActivity(NewUserWealActivity_.class).setup().get();
        weal.onBackPressed();
        // The stored time is still recent from the dialog above, so back only closes the screen.
        assertTrue(weal.isFinishing());
        PrefsHelper.putLong("key_invite_friend_dialog_time", System.currentTimeMillis() - 8 * 86400000L);
        NewUserWealActivity_ later = Robolectric.buildActivity(NewUserWealActivity_.class).setup().get();
        later.onBackPressed();
        // Once the week has passed, back starts a screen and asks it to show the dialog through
        // show_invite_dialog.
        assertTrue(nextStarted(later).getBooleanExtra("show_invite_dialog", false));
    }
}
