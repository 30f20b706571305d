/*
 * Exercises the VIP card flows against StubServer: activation, the my card page, date setting, use
 * at a shop by QR code, history paging and refunds. Each test registers a fresh account through
 * direct HTTP calls in api(), logs the app in through UserManager and seeds cards, dates or
 * consumptions on the server. It then drives the screens and checks both the views and the
 * server's data. Screens are opened through start(), which records their controllers so
 * closeScreens can tear them down and log out after every test. waitFor polls each condition while
 * moving the main looper's clock forward.
 */
package com.quaronia.gokudeli.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.Camera;
import android.media.AudioManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextSwitcher;
import android.widget.TextView;

import com.bluelinelabs.logansquare.LoganSquare;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.quaronia.gokudeli.R;
import com.quaronia.gokudeli.data.enumerable.Me;
import com.quaronia.gokudeli.host.HostRunner;
import com.quaronia.gokudeli.host.StubServer;
import com.quaronia.gokudeli.identifycard.IdentifyCardActivity_;
import com.quaronia.gokudeli.login.data.LoginData;
import com.quaronia.gokudeli.main.MainActivity;
import com.quaronia.gokudeli.main.MainActivity_;
import com.quaronia.gokudeli.main.order.ApplyRefundActivity_;
import com.quaronia.gokudeli.main.order.TastedPackageActivity_;
import com.quaronia.gokudeli.vip.QrcodeScanActivity_;
import com.quaronia.gokudeli.vip.SelectVipDateActivity_;
import com.quaronia.gokudeli.vip.ShowVipCardActivity_;
import com.tmall.ultraviewpager.UltraViewPager;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Scanner;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;
import java.text.SimpleDateFormat;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import unnamed.CameraManager;
import unnamed.PrefsHelper;
import unnamed.UserManager;

/** The VIP card jobs: activate, my card, set dates, use at a shop by QR code, history, refund; and their rules. */
@RunWith(HostRunner.class)
public class VipCardTest {

    /**
     * The application context, used for building intents, reading strings and getting system
     * services.
     */
    private static final Context APP = RuntimeEnvironment.getApplication();

    @Test
    public void activatingByPasswordAddsTheCardAndOpensItsDates() throws Exception {
        String token = login();
        IdentifyCardActivity_ activity = start(IdentifyCardActivity_.class, IdentifyCardActivity_.intent(APP).withtype(1).get());
        GridView grid = activity.findViewById(R.id.foods_grid_view);
        // The grid fills only after its data arrives, so the count is polled.
        waitFor(() -> grid.getAdapter().getCount() == 4); // the seeded packages marked recommend
        ((TextView) activity.findViewById(R.id.et_password)).setText("88886666");
        activity.findViewById(R.id.tv_identify).performClick();
        waitFor(() -> APP.getString(R.string.identify_success).equals(dialogText(activity.getSupportFragmentManager())));
        // Pressing OK on the success dialog starts the date picker and finishes this screen.
        dialog(activity.getSupportFragmentManager()).findViewById(R.id.btn_ok).performClick();
        Intent dates = shadowOf(activity).getNextStartedActivity();
        // The newly activated card has no dates yet, so it is read as the first entry of
        // notime_list to compare its id.
        JSONObject card = mine(token).getJSONArray("notime_list").getJSONObject(0);
        assertEquals(SelectVipDateActivity_.class.getName(), dates.getComponent().getClassName());
        // Expects the same type 2 that my card sends for an undated card, and vipDay "7".
        assertEquals(2, dates.getIntExtra("type", 0));
        assertEquals(card.getString("membership_card_num_id"), dates.getStringExtra("cardId"));
        assertEquals("7", dates.getStringExtra("vipDay"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void myCardShowsDaysLeftAndSavings() throws Exception {
        String token = login();
        // The card needs dates before a consumption counts against it.
        dated(token, gift(token));
        consume(token, "1001"); // saves 3000 - 2100
        Fragment myVip = orderPage(1);
        // The switchers animate, so the text is read from the current view and polled. 900 is 3000
        // minus 2100.
        waitFor(() -> "1".equals(switcherText(myVip, R.id.tv_can_use_switcher)) && "900".equals(switcherText(myVip, R.id.tv_save_money_switcher)));
        assertEquals("JPY", ((TextView) myVip.getView().findViewById(R.id.tv_money_currency)).getText().toString());
        // One package has been used, so the carousel has one page.
        assertEquals(1, ((UltraViewPager) myVip.getView().findViewById(R.id.ultra_viewpager)).getAdapter().getCount()); // the package tasted
    }

    @Test
    public void aCardWithoutDatesOpensTheDatePickerAndSetsItsDates() throws Exception {
        String token = login();
        String cardId = gift(token);
        Fragment myVip = orderPage(1);
        TextView time = myVip.getView().findViewById(R.id.tv_time);
        // An undated card shows the tip instead of a date range.
        waitFor(() -> APP.getString(R.string.unselect_card_time_tip).equals(time.getText().toString()));
        myVip.getView().findViewById(R.id.vip_card).performClick();
        // nextStarted skips the permission request that may come first.
        Intent intent = nextStarted(myVip.getActivity());
        assertEquals(2, intent.getIntExtra("type", 0));
        assertEquals(cardId, intent.getStringExtra("cardId"));
        SelectVipDateActivity_ picker = start(SelectVipDateActivity_.class, intent);
        // The picker's day cells are matched by today's day of month.
        String today = String.valueOf(Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
        waitFor(() -> find(picker.findViewById(R.id.recycler_view), R.id.day_text, today) != null);
        ((View) find(picker.findViewById(R.id.recycler_view), R.id.day_text, today).getParent()).performClick();
        // priceData is loaded after a day is picked, and buying waits for it.
        waitFor(() -> picker.priceData != null);
        picker.findViewById(R.id.linear_buy_vip).performClick();
        waitFor(picker::isFinishing);
        // Formatted with Locale.US so the digits do not depend on the device locale.
        String day = new SimpleDateFormat("yyyy.MM.dd", Locale.US).format(new Date());
        // Start and end are both today, so the same string fills both slots.
        waitFor(() -> String.format(APP.getString(R.string.vip_card_use_time), day, day).equals(time.getText().toString())); // my card reloads
    }

    @Test
    public void scanOfTheShopsCodeConsumesThePackageWithTheCoupon() throws Exception {
        // An invited account, so this user holds a coupon.
        String token = invitedLogin();
        dated(token, gift(token));
        ShowVipCardActivity_ show = showVipCard();
        waitFor(() -> show.findViewById(R.id.linear_coupon).getVisibility() == View.VISIBLE);
        show.findViewById(R.id.linear_coupon).performClick(); // use the coupon
        String url = scan(show, "http://127.0.0.1/shop?shop_id=101");
        assertEquals("http://127.0.0.1/shop?shop_id=101", url);
        // The success image appears only after the consume call returns.
        waitFor(() -> show.useSuccessImage.getVisibility() == View.VISIBLE);
        // The package costs 2100 and the coupon is 500, so the amount paid is 2100 - 500 = 1600.
        assertEquals(String.format(APP.getString(R.string.already_use_coupon), "500", "JPY", "1600", "JPY"), show.useText.getText().toString());
        // Exactly one consumption is now recorded at shop 101.
        assertEquals(1, history(token, "101").length());
    }

    @Test
    public void aCodeOfAnotherShopConsumesNothing() throws Exception {
        String token = login();
        dated(token, gift(token));
        ShowVipCardActivity_ show = showVipCard();
        // Shop 102 differs from the shop 101 this screen was opened for.
        scan(show, "http://127.0.0.1/shop?shop_id=102");
        waitFor(() -> APP.getString(R.string.package_error).equals(dialogText(show.getSupportFragmentManager())));
        // Gives any late consume call time to reach the server before its history is checked.
        Thread.sleep(300);
        assertEquals(0, history(token, "").length());
    }

    @Test
    public void historyListsConsumptionsPageByPage() throws Exception {
        String token = login();
        dated(token, gift(token));
        // Twelve consumptions, six of each package.
        for (int i = 0; i < 12; i++) {
            consume(token, i % 2 == 0 ? "1001" : "1002");
        }
        TastedPackageActivity_ activity = start(TastedPackageActivity_.class, TastedPackageActivity_.intent(APP).get());
        RecyclerView list = activity.findViewById(android.R.id.list);
        // The first page holds at least 10 items. Scrolling to the last one makes the list load
        // the next page.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 10);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        waitFor(() -> list.getAdapter().getItemCount() == 12);
        // Waits a little longer and idles again, so an extra page load or duplicate items would
        // show up in the final count.
        Thread.sleep(300);
        ShadowLooper.idleMainLooper();
        assertEquals(12, list.getAdapter().getItemCount());
    }

    @Test
    public void refundNeedsAPhoneThenRefundsTheCard() throws Exception {
        // Logs in an account the stub already holds without registering it, since api() demands
        // code 0.
        String token = login("refund@example.com");
        Fragment myVip = orderPage(1);
        waitFor(() -> myVip.getView().findViewById(R.id.scroll_view).getVisibility() == View.VISIBLE);
        myVip.getView().findViewById(R.id.tv_refund).performClick();
        Intent intent = nextStarted(myVip.getActivity());
        assertEquals(ApplyRefundActivity_.class.getName(), intent.getComponent().getClassName());
        ApplyRefundActivity_ refund = start(ApplyRefundActivity_.class, intent);
        TextView price = refund.findViewById(R.id.tv_price);
        // The price and the order number come from that seeded account's card.
        waitFor(() -> "14800JPY".equals(price.getText().toString()));
        assertEquals("SEED0002", refund.orderIdView.getText().toString());
        ((TextView) refund.findViewById(R.id.et_refund_reason)).setText("My plans changed.");
        refund.findViewById(R.id.tv_submit).performClick();
        // Without a phone number the submit fails and the card stays refundable.
        waitFor(() -> APP.getString(R.string.operate_failed).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("yes", mine(token).getJSONArray("notime_list").getJSONObject(0).getString("can_refund"));
        ((TextView) refund.findViewById(R.id.et_phone)).setText("+81-90-0000-0000");
        refund.findViewById(R.id.tv_submit).performClick();
        waitFor(() -> APP.getString(R.string.refund_success_tip).equals(dialogText(refund.getSupportFragmentManager())));
        // After the refund the card is reported under list with status already_refunded.
        assertEquals("already_refunded", mine(token).getJSONArray("list").getJSONObject(0).getString("status"));
    }

    @Test
    public void aRefundReasonNeedsFiveCharacters() throws Exception {
        String token = login();
        ApplyRefundActivity_ refund = start(ApplyRefundActivity_.class, ApplyRefundActivity_.intent(APP).membershipCardNumId(gift(token)).get());
        ((TextView) refund.findViewById(R.id.et_refund_reason)).setText("  abcd  ");
        ((TextView) refund.findViewById(R.id.et_phone)).setText("+81-90-0000-0000");
        refund.findViewById(R.id.tv_submit).performClick();
        assertEquals(APP.getString(R.string.refund_reason_tip), ShadowToast.getTextOfLatestToast());
        // The toast is checked again after waiting, so a request finishing later would have
        // replaced it.
        Thread.sleep(300);
        ShadowLooper.idleMainLooper();
        assertEquals(APP.getString(R.string.refund_reason_tip), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aCardThatCantBeRefundedShowsWhy() throws Exception {
        String token = login();
        // A gifted card cannot be refunded, and the dialog gives the reason.
        gift(token);
        Fragment myVip = orderPage(1);
        waitFor(() -> myVip.getView().findViewById(R.id.scroll_view).getVisibility() == View.VISIBLE);
        myVip.getView().findViewById(R.id.tv_refund).performClick();
        ShadowLooper.idleMainLooper();
        // No screen is started for such a card.
        assertNull(nextStarted(myVip.getActivity()));
        assertEquals(APP.getString(R.string.no_refund_platform_reason), dialogText(myVip.getChildFragmentManager()));
    }

    @Test
    public void anEmptyOrWrongPasswordActivatesNothing() throws Exception {
        String token = login();
        Fragment identify = orderPage(0);
        TextView password = identify.getView().findViewById(R.id.et_input_password);
        // Each pair is an input and the dialog text it must produce. Blank spaces give the empty
        // tip, and "00000000" gives the input error.
        for (String[] c : new String[][]{{"   ", APP.getString(R.string.vip_password_no_empty_tip)}, {"00000000", APP.getString(R.string.vip_card_input_error)}}) {
            password.setText(c[0]);
            identify.getView().findViewById(R.id.tv_identify).performClick();
            waitFor(() -> c[1].equals(dialogText(identify.getChildFragmentManager())));
        }
        // Neither attempt added a card on the server.
        assertEquals(0, mine(token).getJSONArray("notime_list").length());
    }

    // ------------------------------------------------------------------ helpers

    private final List<ActivityController<?>> screens = new ArrayList<>();

    private <T extends Activity> T start(Class<T> screen, Intent intent) {
        // Recorded so closeScreens can take this screen down after the test.
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        screens.add(controller);
        return controller.get();
    }

    /** The user leaves every screen the test opened and logs out. */
    @After
    public void closeScreens() throws Exception {
        for (ActivityController<?> screen : screens) {
            // Pause, stop and destroy in lifecycle order, so no screen from this test stays alive
            // into the next one.
            screen.pause().stop().destroy();
        }
        UserManager.InstanceHolder.getInstance().logout();
        // Logout is asynchronous, so the test waits until the app reports it before the next test
        // starts.
        waitFor(() -> !MainActivity.isLogin());
    }

    /** The Order tab of the main screen, on page 0 (activate) or 1 (my card). */
    private Fragment orderPage(int page) throws Exception {
        PrefsHelper.putBoolean("key_guide_show_config", false);
        // A null intent starts the main screen the way the launcher does, with no extras.
        MainActivity_ main = start(MainActivity_.class, null);
        main.findViewById(R.id.main_tab2).performClick();
        ShadowLooper.idleMainLooper();
        android.support.v4.view.ViewPager pager = main.findViewById(R.id.view_pager);
        waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 2);
        // Page 0 must be chosen explicitly. For page 1 the test waits for the app to turn there by
        // itself.
        if (page == 0) {
            pager.setCurrentItem(0);
        }
        waitFor(() -> pager.getCurrentItem() == page); // the app turns to my card once it has one
        return ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(page);
    }

    /** The next screen the activity started, past the system's permission request. */
    private static Intent nextStarted(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        // Intents without a component are skipped, as in the camera permission request.
        while (next != null && next.getComponent() == null) {
            next = shadowOf(activity).getNextStartedActivity();
        }
        return next;
    }

    private ShowVipCardActivity_ showVipCard() {
        // Opened for package 1001 at shop 101 in JPY with a cash coupon, matching the data the
        // other helpers seed.
        return start(ShowVipCardActivity_.class, ShowVipCardActivity_.intent(APP).setPackageId("1001").setShopId("101")
                .setPackageName("Nigiri lunch set").setPackagePic("http://127.0.0.1/img/p.png").setCurrency("JPY").setCashCoupon("yes").get());
    }

    /** Taps scan, runs the scanner on a camera frame holding a QR code of text, hands its result back; returns the url. */
    private String scan(ShowVipCardActivity_ show, String text) throws Exception {
        // The camera permission is granted before the tap, so scanning does not stop at a
        // permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        show.findViewById(R.id.tv_click_scan).performClick();
        ShadowLooper.idleMainLooper();
        // The scanner is started for a result, so the intent is taken from the for-result queue.
        Intent intent = shadowOf(show).getNextStartedActivityForResult().intent;
        assertEquals(QrcodeScanActivity_.class.getName(), intent.getComponent().getClassName());
        ((AudioManager) APP.getSystemService(Context.AUDIO_SERVICE)).setRingerMode(AudioManager.RINGER_MODE_SILENT);
        QrcodeScanActivity_ scanner = start(QrcodeScanActivity_.class, intent);
        // No real surface exists, so surfaceChanged is called by hand with a 320x470 size to let
        // the scanner open the camera.
        scanner.surfaceChanged(((SurfaceView) scanner.findViewById(R.id.preview_view)).getHolder(), 0, 320, 470);
        ShadowLooper.idleMainLooper();
        Camera camera = CameraManager.get().camera; // the device's camera, opened by the scanner
        // Hands one preview frame to the scanner's callback as the camera would.
        shadowOf(camera).invokePreviewCallback(frame(camera, text));
        waitFor(scanner::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(scanner).getResultCode());
        // The result is passed back to the card screen by hand, because the two activities were
        // built separately.
        shadowOf(show).receiveResult(intent, Activity.RESULT_OK, shadowOf(scanner).getResultIntent());
        return shadowOf(scanner).getResultIntent().getStringExtra("url");
    }

    /** An NV21 preview frame of the camera's preview size with a QR code of text in its middle. */
    private static byte[] frame(Camera camera, String text) throws Exception {
        // The frame must match the preview size the scanner reads it with.
        Camera.Size size = camera.getParameters().getPreviewSize();
        BitMatrix qr = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 120, 120);
        // NV21 holds a full-size luminance plane followed by a half-size chroma plane, so a
        // 320x240 preview needs 76800 + 38400 = 115200 bytes.
        byte[] nv21 = new byte[size.width * size.height * 3 / 2];
        // 255 makes every luminance value white.
        Arrays.fill(nv21, (byte) 255);
        // Centres the code. For example, a preview 320 wide and a matrix 120 wide give left = (320
        // - 120) / 2 = 100.
        int left = (size.width - qr.getWidth()) / 2, top = (size.height - qr.getHeight()) / 2;
        for (int y = 0; y < qr.getHeight(); y++) {
            for (int x = 0; x < qr.getWidth(); x++) {
                if (qr.get(x, y)) {
                    // Only the luminance plane is written, and each dark module is set to 0.
                    nv21[(top + y) * size.width + left + x] = 0;
                }
            }
        }
        return nv21;
    }

    private static String switcherText(Fragment fragment, int id) {
        // A TextSwitcher holds two views, and only the current one shows the text that counts.
        return ((TextView) ((TextSwitcher) fragment.getView().findViewById(id)).getCurrentView()).getText().toString();
    }

    /** The first view of the id showing the text, depth first. */
    private static View find(View view, int id, String text) {
        // Any view with the id is assumed to be a TextView. Otherwise the cast throws.
        if (view.getId() == id && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        // The instanceof test in the loop condition gives leaf views zero iterations.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), id, text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The app's alert dialog shown last (DialogHelper), or null. */
    private static View dialog(FragmentManager fragments) {
        // The app's alert dialog fragment is looked up by the tag "fragment_alert".
        Fragment f = fragments.findFragmentByTag("fragment_alert");
        return f == null ? null : f.getView();
    }

    private static String dialogText(FragmentManager fragments) {
        // Null when no alert is showing, so callers can poll it in waitFor.
        return dialog(fragments) == null ? null : ((TextView) dialog(fragments).findViewById(R.id.txt_content)).getText().toString();
    }

    private static String gift(String token) throws Exception {
        // The stub issues a card to the user, and its id is returned.
        return api("Membershipcard/Newusergift", "token", token).getJSONObject("data").getString("membership_card_num_id");
    }

    /** Sets the card's dates to today. */
    private static void dated(String token, String cardId) throws Exception {
        Calendar c = Calendar.getInstance();
        // Day-month-year without zero padding. One is added to the month because Calendar numbers
        // months from 0.
        String today = c.get(Calendar.DAY_OF_MONTH) + "-" + (c.get(Calendar.MONTH) + 1) + "-" + c.get(Calendar.YEAR);
        api("Membershipcard/Activationtime", "token", token, "membership_card_num_id", cardId, "start_time", today, "end_time", today);
    }

    private static void consume(String token, String packageId) throws Exception {
        // Every consumption is at shop 101 and without a coupon.
        api("Membershipcardconsume/Consume", "token", token, "package_id", packageId, "shop_id", "101", "cash_coupon", "no");
    }

    private static JSONObject mine(String token) throws Exception {
        return api("MembershipCard/mine", "token", token).getJSONObject("data");
    }

    private static JSONArray history(String token, String shopId) throws Exception {
        return api("Membershipcardconsume/lists", "token", token, "shop_id", shopId, "offset", "0").getJSONObject("data").getJSONArray("list");
    }

    /** A new user, registered on the server and logged in through the app's session store. */
    private static String login() throws Exception {
        // nanoTime makes each address unique, so registrations from different tests do not
        // collide.
        String mail = "vip" + System.nanoTime() + "@example.com";
        api("register/mail", "mail", mail, "passwd", "123456");
        return login(mail);
    }

    /** A new user invited by another new one, so both hold a coupon. */
    private static String invitedLogin() throws Exception {
        JSONObject inviter = api("register/mail", "mail", "inviter" + System.nanoTime() + "@example.com", "passwd", "123456");
        // The inviter's token comes from the session in its registration answer.
        String code = api("common/invite", "token", inviter.getJSONObject("data").getJSONObject("session").getString("token")).getJSONObject("data").getString("invite_code");
        String mail = "invited" + System.nanoTime() + "@example.com";
        api("register/mail", "mail", mail, "passwd", "123456", "invite_code", code);
        return login(mail);
    }

    private static String login(String mail) throws Exception {
        JSONObject session = api("login/mail", "mail", mail, "passwd", "123456").getJSONObject("data");
        // The session goes through the app's own session store, as a real login would.
        UserManager.InstanceHolder.getInstance().loginSession(LoganSquare.parse(session.toString(), LoginData.class).session, null);
        String token = session.getJSONObject("session").getString("token");
        waitFor(() -> Me.getCurrent() != null && token.equals(Me.getCurrent().token));
        return token;
    }

    private static JSONObject api(String path, String... kv) throws Exception {
        StringBuilder body = new StringBuilder();
        for (int i = 0; i < kv.length; i += 2) {
            // Values are form-encoded. Keys are appended as they are.
            body.append(i == 0 ? "" : "&").append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
        }
        // setDoOutput makes HttpURLConnection send a POST with the body below.
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + StubServer.PORT + "/" + path).openConnection();
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.toString().getBytes("UTF-8"));
        }
        // The "\\A" delimiter reads the whole answer as one token.
        JSONObject res = new JSONObject(new Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A").next());
        // Every stub call must return code 0, and the failure message shows the whole answer.
        assertEquals(res.toString(), 0, res.getInt("code"));
        return res;
    }

    private static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 200 && !condition.call(); i++) {
            // The looper's clock moves 50 ms per round, so delayed tasks such as animations come
            // due alongside the real sleep.
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS); // the app's clock runs with the wait
            Thread.sleep(50);
        }
        // Asserts the condition one last time, so a timeout fails the test here.
        assertTrue(condition.call());
    }
}
