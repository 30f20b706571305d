/*
 * Tests two things the app exposes to the system. The first is the SMS receiver, which posts a
 * six-digit code from each incoming message on the default EventBus. The second is a pair of
 * content providers, one over the app's tables and one over its settings. receiveSms builds an
 * SMS_RECEIVED broadcast from hand-made PDUs, keeps a Codes subscriber registered only while the
 * broadcast runs, and returns what it collected. The provider tests go only through the
 * ContentResolver.
 */
package com.quaronia.gokudeli.background;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;

import com.quaronia.gokudeli.host.HostRunner;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import unnamed.PrefsHelper;
import unnamed.StringHolder;

@RunWith(HostRunner.class)
public class ReceiversProvidersTest {

    public static class Codes {
        final List<String> got = new ArrayList<>();

        @Subscribe
        public void onCode(StringHolder code) {
            got.add(ReflectionHelpers.getField(code, "value"));
        }
    }

    /** A GSM SMS-DELIVER PDU from "1234" with a UCS-2 body. */
    static byte[] pdu(String body) {
        // UCS-2 is written as UTF-16 big-endian, two bytes per character; for example, "12" gives
        // 4 bytes.
        byte[] text = body.getBytes(StandardCharsets.UTF_16BE);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The 16 header bytes are copied as they stand, except the last, which is the body's
        // length in bytes. Since that length is one byte, this helper fits bodies of up to 255
        // bytes, that is 127 characters.
        out.write(new byte[] {0, 4, 4, (byte) 0x81, 0x21, 0x43, 0, 8, 0x42, 0x10, 0x10, 0x21, 0x43, 0x65, 0, (byte) text.length}, 0, 16);
        out.write(text, 0, text.length);
        return out.toByteArray();
    }

    /** Delivers the messages as the system does, and returns the codes posted. */
    static List<String> receiveSms(String... bodies) {
        Intent sms = new Intent("android.provider.Telephony.SMS_RECEIVED").putExtra("format", "3gpp");
        // Each body becomes one PDU, in order, so the receiver sees several messages in a single
        // broadcast.
        sms.putExtra("pdus", Arrays.stream(bodies).map(ReceiversProvidersTest::pdu).toArray());
        Codes codes = new Codes();
        EventBus.getDefault().register(codes);
        try {
            RuntimeEnvironment.getApplication().sendBroadcast(sms);
            // Delivery runs on the main looper. Idling it runs the receiver and its posts before
            // the subscriber is removed.
            ShadowLooper.idleMainLooper();
        } finally {
            // Unregistering in finally keeps a failed broadcast from leaving the subscriber on the
            // process-wide bus.
            EventBus.getDefault().unregister(codes);
        }
        return codes.got;
    }

    @Test
    public void smsWithSixDigitCodePostsTheCode() {
        assertEquals(Arrays.asList("482913"), receiveSms("GokuDeli: your code is 482913, valid for 10 minutes."));
    }

    @Test
    public void smsCodeIsTheFirstRunOfExactlySixDigitsOfEachMessage() {
        // Traced per message: 654321 is found between the Chinese punctuation. The second message
        // has only runs of 7 and 5 digits, so it posts nothing. The third posts its first run,
        // 111111, not 222222. The last posts 123456 despite the colon and full stop around it.
        assertEquals(Arrays.asList("654321", "111111", "123456"), receiveSms("验证码：654321，请勿泄露", "1234567 and 12345 are no codes",
                "111111 or 222222", "code:123456."));
    }

    @Test
    public void contentProviderServesTheAppTablesThroughTheResolver() {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        Uri table = Uri.parse("content://com.quaronia.gokudeli/share_config");
        // The array is the selection argument and is unique per run, so rows left by other runs
        // never match.
        String[] action = {"invite-" + System.nanoTime()};
        ContentValues values = new ContentValues();
        values.put("action", action[0]);
        values.put("channel", "wechat");
        assertNotNull(resolver.insert(table, values));
        values.put("channel", "line");
        // update returns the number of rows changed; the unique action makes that exactly one.
        assertEquals(1, resolver.update(table, values, "action=?", action));
        try (Cursor c = resolver.query(table, new String[] {"channel"}, "action=?", action, null)) {
            c.moveToFirst();
            assertEquals("line", c.getString(0));
        }
        // The root URI with a raw_query parameter runs the given SQL, and its ? is bound from the
        // selection arguments passed to query.
        Uri count = Uri.parse("content://com.quaronia.gokudeli/?raw_query=" + Uri.encode("SELECT count(*) FROM share_config WHERE action=?"));
        try (Cursor c = resolver.query(count, null, null, action, null)) {
            c.moveToFirst();
            assertEquals(1, c.getInt(0));
        }
        // delete also reports one row, after which the count query must give 0.
        assertEquals(1, resolver.delete(table, "action=?", action));
        try (Cursor c = resolver.query(count, null, null, action, null)) {
            c.moveToFirst();
            assertEquals(0, c.getInt(0));
        }
    }

    @Test
    public void sharedPrefProviderServesTheAppSettingsAndBroadcastsTheirChange() {
        Application app = RuntimeEnvironment.getApplication();
        Uri currency = Uri.parse("content://com.quaronia.gokudeli.sharedpref/setting_currency");
        ContentValues values = new ContentValues();
        values.put("setting_currency", "JPY");
        app.getContentResolver().insert(currency, values);
        // The insert writes through to the app's preferences.
        assertEquals("JPY", PrefsHelper.getString("setting_currency", null));
        // For this provider, getType returns the stored value rather than a MIME type.
        assertEquals("JPY", app.getContentResolver().getType(currency));
        // The change broadcast is the last one sent, and it carries the key and the value in two
        // extras.
        Intent changed = shadowOf(app).getBroadcastIntents().get(shadowOf(app).getBroadcastIntents().size() - 1);
        assertEquals("setting_currency=JPY", changed.getStringExtra("intent_key") + "=" + changed.getStringExtra("intent_value"));

        // Deleting removes the key, so both the provider and the preferences then give null.
        app.getContentResolver().delete(currency, null, null);
        assertNull(app.getContentResolver().getType(currency));
        assertNull(PrefsHelper.getString("setting_currency", null));
    }
}
