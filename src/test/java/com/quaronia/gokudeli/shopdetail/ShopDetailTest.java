/*
 * Tests the shop detail screen, its map and calendar screens, and the VIP day picker against the
 * server at StubServer.PORT. Helpers open a detail screen for a seeded package and wait for its
 * data. Other helpers register a user over HTTP, sign the app in with that session, and set the
 * user's gift card on a given day. Tests that need a card call signInNewUser before giftCardOn,
 * since the card requests need its token. The @After step signs out so no login leaks into the
 * next test.
 */
package com.quaronia.gokudeli.shopdetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.view.ViewGroup;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.baidu.mapapi.map.TextureMapView;
import com.quaronia.gokudeli.R;
import com.quaronia.gokudeli.host.HostRunner;
import com.quaronia.gokudeli.host.StubServer;
import com.quaronia.gokudeli.login.data.LoginData;
import com.quaronia.gokudeli.main.MainActivity;
import com.quaronia.gokudeli.ui.mapviews.BaiduMapView;
import com.quaronia.gokudeli.vip.BuyVipActivity_;
import com.quaronia.gokudeli.vip.SelectVipDateActivity;
import com.quaronia.gokudeli.vip.SelectVipDateActivity_;
import com.quaronia.gokudeli.vip.ShowVipCardActivity_;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Locale;
import java.util.function.BooleanSupplier;
import java.util.function.IntFunction;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import unnamed.ConsumeDayViewHolder;
import unnamed.MonthViewHolder;
import unnamed.SelectDayViewHolder;
import unnamed.UserManager;

@RunWith(HostRunner.class)
public class ShopDetailTest {

    /**
     * Runs up to 200 rounds of idling the main looper and sleeping 50 ms, about 10 s in all. The
     * condition is checked once more at the end, so a late success still passes and a miss fails
     * with "timed out".
     */
    static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    /**
     * The id must name a TextView in the tree. Otherwise the cast or the null lookup throws.
     */
    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    /** Opens the detail of a seeded package the way the home list does, and waits for both requests. */
    static ShopDetailActivity_ openDetail(String packageId) throws InterruptedException {
        // The generated intent builder sets the package id extra. setup() takes the screen through
        // create, start and resume.
        ShopDetailActivity_ a = Robolectric.buildActivity(ShopDetailActivity_.class,
                ShopDetailActivity_.intent(RuntimeEnvironment.getApplication()).putPackageId(packageId).get()).setup().get();
        ViewGroup slots = a.findViewById(R.id.linear_date);
        // Filled date slots and a non-empty name show that both requests have answered.
        waitUntil(() -> slots.getChildCount() > 0 && !text(a, R.id.tv_name).isEmpty());
        return a;
    }

    static Intent next(Activity a) {
        // Idling first lets a start posted by a click run before the intent is read; null means
        // nothing was started.
        ShadowLooper.idleMainLooper();
        return shadowOf(a).getNextStartedActivity();
    }

    /** Calls the stand-in server directly (test set-up only) and returns the answer's data. */
    static JSONObject api(String path, String form) throws Exception {
        // setDoOutput makes HttpURLConnection send the form as a POST body.
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + StubServer.PORT + "/" + path).openConnection();
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            JSONObject answer = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            // The whole answer is the failure message, so a non-zero code shows what the server
            // said.
            assertEquals(answer.toString(), 0, answer.getInt("code"));
            // optJSONObject gives null when "data" is missing or not an object.
            return answer.optJSONObject("data");
        }
    }

    /** Registers a new user at the server and signs the app in with its session; returns the token. */
    static String signInNewUser() throws Exception {
        // nanoTime makes each mail address new, so repeated runs never register the same user
        // twice.
        JSONObject s = api("register/mail", "passwd=123456&mail=tdetail" + System.nanoTime() + "@example.com").getJSONObject("session");
        LoginData.SessionBean session = new LoginData.SessionBean();
        session.token = s.getString("token");
        session.userId = s.getString("user_id");
        session.platform = "mail";
        UserManager.InstanceHolder.getInstance().loginSession(session, null);
        // Sign-in completes asynchronously, so the test waits for MainActivity to report a login.
        waitUntil(MainActivity::isLogin);
        return session.token;
    }

    /** Takes the new-user gift (a one-day card) and sets it on the given day. */
    static void giftCardOn(String token, LocalDate day) throws Exception {
        String id = api("membershipcard/newusergift", "token=" + token).getString("membership_card_num_id");
        // The server takes day and month without padding: day 5 of month 3 is written 5-3 followed
        // by the four-digit year.
        String d = day.format(DateTimeFormatter.ofPattern("d-M-yyyy"));
        // Start and end are the same day, which places the one-day card on exactly that day.
        api("membershipcard/activationtime", "token=" + token + "&membership_card_num_id=" + id + "&start_time=" + d + "&end_time=" + d);
    }

    @After
    public void signOut() {
        // The looper is idled so work posted by logout runs before the next test starts.
        UserManager.InstanceHolder.getInstance().logout();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void detailShowsNamePriceAndSlots() throws Exception {
        ShopDetailActivity_ a = openDetail("1001");
        assertEquals("Sushi Hana", text(a, R.id.tv_name));
        assertEquals("Nigiri lunch set", text(a, R.id.tv_vip_price));
        assertEquals("2100", text(a, R.id.tv_distance));
        assertEquals("JPY3000", text(a, R.id.tv_price));
        assertEquals("3-1-1 Shinjuku, Tokyo", text(a, R.id.tv_address));
        ViewGroup slots = a.findViewById(R.id.linear_date);
        // The child count confirms the five-days-plus-"more" layout before each day is checked.
        assertEquals(6, slots.getChildCount()); // five days from today, then "more"
        for (int i = 0; i < 5; i++) { // package 1001 is closed on Wednesdays
            // Slots start at today. Each shows its date as MM/dd and a usable or not-usable label,
            // with Wednesday not usable.
            LocalDate d = LocalDate.now().plusDays(i);
            assertEquals(d.format(DateTimeFormatter.ofPattern("MM/dd")), text(slots.getChildAt(i), R.id.tv_date));
            assertEquals(a.getString(d.getDayOfWeek() == DayOfWeek.WEDNESDAY ? R.string.useless : R.string.useble),
                    text(slots.getChildAt(i), R.id.tv_use));
        }
    }

    @Test
    public void vipButtonBuysWithoutActiveCardAndShowsTheActiveCard() throws Exception {
        String token = signInNewUser();
        ShopDetailActivity_ a = openDetail("1003");
        TextView button = a.findViewById(R.id.tv_show_vip_card);
        // The label depends on the user's card, which arrives after the screen opens, so it is
        // awaited.
        waitUntil(() -> a.getString(R.string.buy_vip).equals(button.getText().toString()));
        button.performClick();
        assertEquals(BuyVipActivity_.class.getName(), next(a).getComponent().getClassName());

        // With a card active today, a newly opened detail for the same package switches to showing
        // the card. It also passes the package id on to the card screen.
        giftCardOn(token, LocalDate.now());
        ShopDetailActivity_ b = openDetail("1003");
        TextView button2 = b.findViewById(R.id.tv_show_vip_card);
        waitUntil(() -> b.getString(R.string.show_vip_card).equals(button2.getText().toString()));
        button2.performClick();
        Intent show = next(b);
        assertEquals(ShowVipCardActivity_.class.getName(), show.getComponent().getClassName());
        assertEquals("1003", show.getStringExtra("packageId"));
    }

    @Test
    public void tappingTheDetailMapOpensTheShopMapWithItsMarker() throws Exception {
        ShopDetailActivity_ a = openDetail("1004");
        ViewGroup detailMap = a.findViewById(R.id.map_container);
        // The map is nested: the container holds a BaiduMapView whose first child is the
        // TextureMapView that takes the click.
        TextureMapView small = (TextureMapView) ((BaiduMapView) detailMap.getChildAt(0)).getChildAt(0);
        small.performClick();

        // The map screen is built from the intent the detail screen started, so it receives
        // whatever extras the detail passed.
        ShopMapActivity_ map = Robolectric.buildActivity(ShopMapActivity_.class, next(a)).setup().get();
        waitUntil(() -> !text(map, R.id.txt_distance).isEmpty());
        ViewGroup container = map.findViewById(R.id.map_container);
        BaiduMapView view = (BaiduMapView) container.getChildAt(0);
        // The marker's title is exposed as the content description of the map view's first child.
        assertEquals("Yakiniku Hibana", view.getChildAt(0).getContentDescription().toString());
        assertEquals("2-4-6 Dogenzaka, Tokyo", text(map, R.id.txt_content));
        // The expected text is built from the same format string with 6.8 and "km". This makes it
        // follow the locale's own number formatting.
        assertEquals(String.format(map.getString(R.string.distance_to_me), 6.8, "km"), text(map, R.id.txt_distance));
    }

    @Test
    public void routeLinkWritesTheShopsCoordinatesWithDecimalPointsInAnyLocale() throws Exception {
        ShopDetailActivity_ a = openDetail("1004");
        // A fake activity with a VIEW filter for the geo scheme is registered so that the route
        // intent can resolve to something.
        ComponentName maps = new ComponentName("maps.example", "maps.example.Map");
        IntentFilter geo = new IntentFilter(Intent.ACTION_VIEW);
        geo.addCategory(Intent.CATEGORY_DEFAULT);
        geo.addDataScheme("geo");
        shadowOf(a.getPackageManager()).addActivityIfNotPresent(maps);
        shadowOf(a.getPackageManager()).addIntentFilterForActivity(maps, geo);
        Locale before = Locale.getDefault();
        // The German locale writes decimals with a comma, so any locale-dependent formatting would
        // turn 35.658 into 35,658000. The finally block restores the locale even if the click
        // throws.
        Locale.setDefault(Locale.GERMANY);
        try {
            a.findViewById(R.id.tv_search_route).performClick();
        } finally {
            Locale.setDefault(before);
        }
        // The expected link has six decimals with points, and the shop name is URL-encoded with
        // %20 for the space.
        assertEquals("geo:35.658000,139.698000?q=Yakiniku%20Hibana", next(a).getData().toString());
    }

    @Test
    public void moreSlotOpensTheCalendarWithUsableDaysMarked() throws Exception {
        ShopDetailActivity_ a = openDetail("1002"); // closed on Wednesdays
        ((ViewGroup) a.findViewById(R.id.linear_date)).getChildAt(5).performClick();
        ConsumeTimeActivity_ c = Robolectric.buildActivity(ConsumeTimeActivity_.class, next(a)).setup().get();
        RecyclerView months = c.findViewById(R.id.recycler_view);
        assertTrue(months.getChildCount() > 0);
        StringBuilder shown = new StringBuilder(), expected = new StringBuilder();
        // Holders are created and bound by hand for every month, because the RecyclerView only
        // lays out the rows that fit on screen.
        RecyclerView.Adapter monthAdapter = months.getAdapter();
        for (int m = 0; m < monthAdapter.getItemCount(); m++) {
            MonthViewHolder h = (MonthViewHolder) monthAdapter.createViewHolder(months, 0);
            monthAdapter.bindViewHolder(h, m);
            shown.append('|').append(h.monthText.getText());
            RecyclerView.Adapter days = h.dayRecyclerView.getAdapter();
            for (int i = 0; i < days.getItemCount(); i++) {
                ConsumeDayViewHolder d = (ConsumeDayViewHolder) days.createViewHolder(h.dayRecyclerView, 0);
                days.bindViewHolder(d, i);
                // A hidden cell is leading padding and is written "_". Otherwise the cell is
                // written as the day number, "+" or "-" for the icon's selected state, and the
                // status label.
                shown.append(' ').append(d.container.getVisibility() == View.GONE ? "_"
                        : d.dayText.getText() + (d.icon.isSelected() ? "+" : "-") + d.statusText.getText());
            }
        }
        // The expected text covers 30 days starting today.
        for (LocalDate d = LocalDate.now(), end = d.plusDays(30); d.isBefore(end); d = d.plusDays(1)) {
            if (d.equals(LocalDate.now()) || d.getDayOfMonth() == 1) { // a month starts at its first listed day's weekday
                expected.append('|').append(c.getString(R.string.month, String.valueOf(d.getMonthValue())));
                // Weeks start on Sunday, so the padding is the ISO weekday mod 7: Monday (1) gives
                // one blank and Sunday (7) gives none.
                for (int i = 0; i < d.getDayOfWeek().getValue() % 7; i++) expected.append(" _");
            }
            boolean open = d.getDayOfWeek() != DayOfWeek.WEDNESDAY;
            // Open days expect a selected icon and the usable label; Wednesdays expect the
            // opposite.
            expected.append(' ').append(d.getDayOfMonth()).append(open ? "+" : "-").append(c.getString(open ? R.string.useble : R.string.useless));
        }
        assertEquals(expected.toString(), shown.toString());
    }

    static String selection() {
        // The picked range lives in static fields of the activity, so it is read there rather than
        // from a view.
        return SelectVipDateActivity.startDay.day + ".." + SelectVipDateActivity.stopDay.day;
    }

    @Test
    public void dayTapsPickStartAndStopAndRefuseTooLongOrBoughtRanges() throws Exception {
        String token = signInNewUser();
        // The picks are made in next month, which is month index 1 in the picker.
        LocalDate first = LocalDate.now().plusMonths(1).withDayOfMonth(1);
        giftCardOn(token, first.plusDays(9)); // the 10th of next month is taken
        // Type 2 with a VIP day count of "7" sets up the picker for a seven-day card, the length
        // the over-long tap below exceeds.
        SelectVipDateActivity_ s = Robolectric.buildActivity(SelectVipDateActivity_.class, SelectVipDateActivity_
                .intent(RuntimeEnvironment.getApplication()).withType(2).withVipDay("7").get()).setup().get();
        // Leading blank cells come before day 1, so day n sits at position blanks + n - 1; the
        // 10th is at blanks + 9.
        int blanks = first.getDayOfWeek().getValue() % 7;
        // The taken day is disabled only after the user's cards load, so the test waits for that
        // flag.
        waitUntil(() -> !s.days.get(1).get(blanks + 9).enabled);
        RecyclerView monthList = s.findViewById(R.id.recycler_view);
        MonthViewHolder h = s.adapter.createViewHolder(monthList, 0);
        s.adapter.bindViewHolder(h, 1);
        RecyclerView.Adapter days = h.dayRecyclerView.getAdapter();
        // Each tap binds a fresh cell to the day's position and clicks it. It then idles the
        // looper and returns the selection as "start..stop".
        IntFunction<String> tap = day -> {
            SelectDayViewHolder cell = (SelectDayViewHolder) days.createViewHolder(h.dayRecyclerView, 0);
            days.bindViewHolder(cell, blanks + day - 1);
            cell.dayLayout.performClick();
            ShadowLooper.idleMainLooper();
            return selection();
        };
        // A first tap sets start and stop to the same day.
        assertEquals("3..3", tap.apply(3));
        // A later day extends the range.
        assertEquals("3..5", tap.apply(5));
        assertEquals("8..8", tap.apply(8)); // a tap after a range starts anew
        assertEquals("6..6", tap.apply(6)); // so does one before the start
        assertEquals("6..6", tap.apply(13)); // 8 days: longer than the card
        // The refused range leaves the selection as it was and shows the out-of-range tip in an
        // alert.
        assertEquals(s.getString(R.string.select_vip_day_out_tip), text(ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView(), R.id.txt_content));
        assertEquals("6..6", tap.apply(11)); // takes in the 10th
        // This range would include the 10th, which is taken, so an already-bought alert appears.
        assertEquals(s.getString(R.string.already_buy), text(ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView(), R.id.txt_content));
        // Tapping the taken day itself also leaves the selection unchanged.
        assertEquals("6..6", tap.apply(10));
        // The range 6 to 9 is four days and stops before the 10th, so it is accepted.
        assertEquals("6..9", tap.apply(9));
    }
}
