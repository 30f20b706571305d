/*
 * Runs the VIP purchase screens under Robolectric: the plan list, the day-range picker with its
 * price text, and the pay screen. The first test saves a Visa card through the card API, picks the
 * first plan and two days, and pays with the third pay method, expecting a pay_fail toast and no
 * further screen. The second test opens the picker directly for a 30-day plan, checks the price of
 * a 30-day range, and checks the alert when a range of 31 days is attempted. clickDay finds a day
 * by scrolling the month list to the right month and matching the day number text.
 */
package com.quaronia.gokudeli.pay;

import static com.quaronia.gokudeli.pay.PayFlow.next;
import static com.quaronia.gokudeli.pay.PayFlow.views;
import static com.quaronia.gokudeli.pay.PayFlow.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.quaronia.gokudeli.R;
import com.quaronia.gokudeli.host.HostRunner;
import com.quaronia.gokudeli.vip.BuyVipActivity_;
import com.quaronia.gokudeli.vip.SelectVipDateActivity_;

import java.util.Calendar;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import unnamed.BankCardApi;

@RunWith(HostRunner.class)
public class BuyVipTest {

    @Test
    public void planDatesPriceThenSavedCardPaymentIsAnsweredUnpaid() throws Exception {
        PayFlow.signInNewUser();
        // A one-element array lets the lambda store the server's answer; waiting for it makes sure
        // the card is saved before the pay screen loads its methods.
        JSONObject[] saved = new JSONObject[1];
        // Expiry month "12", with a two-digit year three ahead of now, as in BankCardTest.
        BankCardApi.submitBankCard("12", String.valueOf(Calendar.getInstance().get(Calendar.YEAR) % 100 + 3), "4242424242424242", "123", "Visa")
                .subscribe(answer -> saved[0] = answer);
        waitFor(() -> saved[0] != null);

        BuyVipActivity_ buy = Robolectric.buildActivity(BuyVipActivity_.class, BuyVipActivity_.intent(RuntimeEnvironment.getApplication()).get()).setup().get();
        // Plans load asynchronously, so the wait needs at least one rl_vip row before the first
        // one is tapped.
        waitFor(() -> views(buy.getWindow().getDecorView(), R.id.rl_vip).size() > 0);
        views(buy.getWindow().getDecorView(), R.id.rl_vip).get(0).performClick();

        // next() asserts that the tap started the date picker, then builds that screen from the
        // started intent.
        SelectVipDateActivity_ dates = next(buy, SelectVipDateActivity_.class);
        // Today and tomorrow form a two-day range, which the wait checks through totalTimeInterval
        // == 2.
        clickDay(dates, 0);
        clickDay(dates, 1);
        waitFor(() -> dates.priceData != null && dates.priceData.totalTimeInterval == 2);
        // Expected values "2", "1", "1960" and "JPY", formatted with the same buy_vip_detail
        // resource the screen uses.
        assertEquals(String.format(dates.getString(R.string.buy_vip_detail), "2", "1", "1960", "JPY"), dates.priceText.getText().toString());
        dates.findViewById(R.id.linear_buy_vip).performClick();

        PayActivity_ pay = next(dates, PayActivity_.class);
        // With a saved card three methods appear, against two in PayAnswerTest, and position 2
        // selects pay type "stripe".
        waitFor(() -> pay.payMethods.size() == 3);
        ListView methods = pay.findViewById(R.id.list_pay);
        methods.performItemClick(methods.getAdapter().getView(2, null, methods), 2, 2);
        assertEquals("stripe", pay.selectedPayType);
        pay.findViewById(R.id.tv_pay).performClick();
        // The payment is answered with pay_fail, and the screen stays open without starting
        // another activity.
        waitFor(() -> pay.getString(R.string.pay_fail).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(pay.isFinishing());
        assertNull(shadowOf(pay).getNextStartedActivity());
    }

    private static RecyclerView days(View month) {
        return month.findViewById(R.id.day_recycler_view);
    }

    /** Clicks the picker's day that lies this many days after today, scrolling its month into view. */
    private static void clickDay(SelectVipDateActivity_ dates, int daysFromToday) throws Exception {
        Calendar today = Calendar.getInstance(), day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, daysFromToday);
        // Month offset of the day from the current month, which is also its adapter position: from
        // December to the next January, (Y+1)*12 + 0 - Y*12 - 11 = 1.
        int month = day.get(Calendar.YEAR) * 12 + day.get(Calendar.MONTH) - today.get(Calendar.YEAR) * 12 - today.get(Calendar.MONTH);
        RecyclerView months = dates.findViewById(R.id.recycler_view);
        // Scrolling only requests layout; the wait idles the looper until the month's holder
        // exists and its day grid has bound every cell.
        months.scrollToPosition(month);
        String number = String.valueOf(day.get(Calendar.DAY_OF_MONTH));
        waitFor(() -> months.findViewHolderForAdapterPosition(month) != null && days(months.findViewHolderForAdapterPosition(month).itemView).getAdapter() != null
                && days(months.findViewHolderForAdapterPosition(month).itemView).getChildCount() == days(months.findViewHolderForAdapterPosition(month).itemView).getAdapter().getItemCount());
        // A cell matches on its shown day number, and the click goes to the text view's parent.
        for (View cell : views(months.findViewHolderForAdapterPosition(month).itemView, R.id.day_text)) {
            if (number.equals(((TextView) cell).getText().toString())) ((View) cell.getParent()).performClick();
        }
    }

    @Test
    public void priceIsAskedForTheChosenDaysAndARangeOverThirtyDaysIsNotOffered() throws Exception {
        // Opened directly with type 1, unit JPY and a 30-day plan, without signing in or going
        // through the plan list.
        SelectVipDateActivity_ dates = Robolectric.buildActivity(SelectVipDateActivity_.class, SelectVipDateActivity_.intent(RuntimeEnvironment.getApplication())
                .withType(1).withUnit("JPY").withVipDay("30").get()).setup().get();
        clickDay(dates, 0);
        // Today plus 29 days is a 30-day range, and the price text reads "30", "30", "14800",
        // "JPY".
        clickDay(dates, 29);
        waitFor(() -> dates.priceData != null && dates.priceData.totalTimeInterval == 30);
        assertEquals(String.format(dates.getString(R.string.buy_vip_detail), "30", "30", "14800", "JPY"), dates.priceText.getText().toString());

        // Tapping today starts a new one-day range; the day 30 days out would then make 31 days,
        // so the alert opens and the price text falls back to zeros.
        clickDay(dates, 0);
        waitFor(() -> dates.priceData.totalTimeInterval == 1);
        clickDay(dates, 30);
        // Idling commits the dialog fragment before it is looked up by its tag.
        ShadowLooper.idleMainLooper();
        DialogFragment tip = (DialogFragment) dates.getSupportFragmentManager().findFragmentByTag("fragment_alert");
        assertEquals(dates.getString(R.string.select_vip_day_out_tip), ((TextView) tip.getDialog().findViewById(R.id.txt_content)).getText().toString());
        assertEquals(String.format(dates.getString(R.string.buy_vip_detail), "0", "0", "0", "JPY"), dates.priceText.getText().toString());
        // With the alert cancelled and no range kept, buying starts nothing and shows
        // operate_failed.
        tip.getDialog().cancel();
        ShadowLooper.idleMainLooper();
        dates.findViewById(R.id.linear_buy_vip).performClick();
        assertNull(shadowOf(dates).getNextStartedActivity());
        assertEquals(dates.getString(R.string.operate_failed), ShadowToast.getTextOfLatestToast());
    }
}
