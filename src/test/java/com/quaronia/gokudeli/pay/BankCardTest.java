/*
 * Drives the add-card and card-list screens under Robolectric, with a newly registered user for
 * the card flow. One test adds a Visa number and a Mastercard number, then reopens the list after
 * each change to check masking, the default flag and deletion. The other test feeds a single add
 * screen a table of bad inputs and compares each toast with its expected message. The helpers
 * build screens with a list of accepted brands, type into the three fields and press next, and
 * wait until the list adapter and its drawn rows agree on a count.
 */
package com.quaronia.gokudeli.pay;

import static com.quaronia.gokudeli.pay.PayFlow.views;
import static com.quaronia.gokudeli.pay.PayFlow.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.quaronia.gokudeli.R;
import com.quaronia.gokudeli.host.HostRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import unnamed.IndexedValue;

@RunWith(HostRunner.class)
public class BankCardTest {

    /**
     * Month 12 of the year three ahead, as two digits: a two-digit year of 31 becomes 34, which
     * gives "1234".
     */
    private static final String EXPIRY = "12" + (Calendar.getInstance().get(Calendar.YEAR) % 100 + 3);

    /**
     * Passes the accepted brands as an ArrayList through the generated intent builder; setup()
     * runs the screen through create, start and resume so its views exist.
     */
    private static AddCardActivity_ addCardScreen(String... brands) {
        return Robolectric.buildActivity(AddCardActivity_.class, AddCardActivity_.intent(RuntimeEnvironment.getApplication())
                .withSupportCardList(new ArrayList<>(Arrays.asList(brands))).get()).setup().get();
    }

    /**
     * Every field is set before the click, because pressing next is what runs validation.
     */
    private static void enter(Activity screen, String number, String expiry, String cvc) {
        ((EditText) screen.findViewById(R.id.et_card_id)).setText(number);
        ((EditText) screen.findViewById(R.id.et_card_date)).setText(expiry);
        ((EditText) screen.findViewById(R.id.et_card_cvv)).setText(cvc);
        screen.findViewById(R.id.tv_next).performClick();
    }

    /**
     * Waits until the adapter holds rows items while rows - 1 card-number views are drawn, since
     * one adapter item shows no tv_card_id; two saved cards therefore mean rows = 3.
     */
    private static ManagerCardActivity_ cardList(int rows) throws Exception {
        ManagerCardActivity_ cards = Robolectric.buildActivity(ManagerCardActivity_.class, ManagerCardActivity_.intent(RuntimeEnvironment.getApplication())
                .withSupportCardList(new ArrayList<>(Arrays.asList("Visa", "Mastercard"))).get()).setup().get();
        waitFor(() -> cards.adapter.getItemCount() == rows && views(cards.getWindow().getDecorView(), R.id.tv_card_id).size() == rows - 1);
        return cards;
    }

    /**
     * Unwraps the IndexedValue at that adapter position to read its bean's status, such as
     * "default" or "normal" as asserted below.
     */
    private static String status(ManagerCardActivity_ cards, int row) {
        return ((BankListData.ListBean) ((IndexedValue) cards.adapter.getItems().get(row)).value).status;
    }

    @Test
    public void addedCardsAreListedThenOneIsMadeDefaultAndOneDeleted() throws Exception {
        // A new user each run, so the list holds only the two cards added here.
        PayFlow.signInNewUser();
        // One number with spaces and one without; each must be accepted and end its screen with
        // RESULT_OK.
        for (String number : new String[]{"4242 4242 4242 4242", "5555555555554444"}) {
            AddCardActivity_ add = addCardScreen("Visa", "Mastercard");
            enter(add, number, EXPIRY, "123");
            waitFor(add::isFinishing);
            assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());
        }

        // The first card shows only its last four digits and is the default.
        ManagerCardActivity_ cards = cardList(3);
        assertEquals("**** **** **** 4242", ((TextView) views(cards.getWindow().getDecorView(), R.id.tv_card_id).get(0)).getText().toString());
        assertEquals("default", status(cards, 0));
        // Tapping the second card row makes it the default and closes the list with RESULT_OK.
        views(cards.getWindow().getDecorView(), R.id.linear_card).get(1).performClick();
        waitFor(cards::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(cards).getResultCode());

        // A fresh list reloads from the server, and the default flag has moved from row 0 to row
        // 1.
        ManagerCardActivity_ again = cardList(3);
        assertEquals("normal", status(again, 0));
        assertEquals("default", status(again, 1));
        // The delete updates this list in place; a third list then confirms that only the
        // Mastercard is left and that it is now the default.
        views(again.getWindow().getDecorView(), R.id.tv_delete).get(0).performClick();
        waitFor(() -> again.adapter.getItemCount() == 2);
        ManagerCardActivity_ left = cardList(2);
        assertEquals("**** **** **** 4444", ((TextView) views(left.getWindow().getDecorView(), R.id.tv_card_id).get(0)).getText().toString());
        assertEquals("default", status(left, 0));
    }

    @Test
    public void invalidCardFieldsShowTheirMessagesAndSendNothing() throws Exception {
        // One screen is reused for every case; each case fails, so the screen never finishes, and
        // only Visa is accepted, which the last case relies on.
        AddCardActivity_ add = addCardScreen("Visa");
        // Cases in order: empty number, short expiry, empty CVC, a number whose last digit breaks
        // the Luhn check, a long-past expiry, a two-digit CVC, and a Mastercard number when only
        // Visa is allowed.
        String[][] cases = {
                {"", EXPIRY, "123"}, {"4242424242424242", "123", "123"}, {"4242424242424242", EXPIRY, ""},
                {"4242424242424241", EXPIRY, "123"}, {"4242424242424242", "0120", "123"}, {"4242424242424242", EXPIRY, "12"},
                {"5555555555554444", EXPIRY, "123"}};
        // Messages pair with cases by index: a short CVC gets card_info_error rather than the
        // empty-CVC message, and a malformed expiry and a past expiry share bank_date_error.
        int[] messages = {R.string.please_input_bank_card, R.string.bank_date_error, R.string.please_input_bank_card_cvv,
                R.string.card_info_error, R.string.bank_date_error, R.string.card_info_error, R.string.no_support_card};
        for (int i = 0; i < cases.length; i++) {
            enter(add, cases[i][0], cases[i][1], cases[i][2]);
            // The joined inputs, such as "4242424242424242/123/123", are the assertion message, so
            // a failure names its case.
            assertEquals(String.join("/", cases[i]), add.getString(messages[i]), ShadowToast.getTextOfLatestToast());
        }
        assertFalse(add.isFinishing());
    }
}
