/*
 * Tests the share sheet that the web page's share bridge action opens, and what happens when a
 * channel is picked. The test loads a page in the web screen with the bridge on and sends a share
 * request through the "nice" JavaScript interface. It waits for the sheet's two channel rows, then
 * taps the Facebook row. It checks that Facebook's activity starts with the page link, then feeds
 * back a success result and waits for the success toast. The @After step clears ShareManager's
 * static instance so the next test gets a new one.
 */
package com.quaronia.gokudeli.share;

import static com.quaronia.gokudeli.share.InviteShareTest.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.facebook.internal.NativeProtocol;
import com.quaronia.gokudeli.R;
import com.quaronia.gokudeli.base.activities.WebViewActivityV2;
import com.quaronia.gokudeli.base.app.GoKuApplication;
import com.quaronia.gokudeli.host.HostRunner;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.ShareManager;

/** J28: the share sheet a page opens through the bridge's share action, and the channel picked from it. */
@RunWith(HostRunner.class)
public class ShareSheetTest {
    private static final String PAGE = "https://m.portal.example/vip/index.html";

    /** HostRunner starts each test on a new event bus; the ShareManager made here listens on this one. */
    @After
    public void forgetShareManager() throws Exception {
        // The field is private, so reflection is the only way to reach it. Passing null as the
        // target works because the field is static.
        Field instance = ShareManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    @Test
    public void bridgeShareShowsRequestedChannelsAndPickedOneGoesToItsSdk() throws Exception {
        Intent intent = new Intent(GoKuApplication.getApplication(), WebViewActivityV2.class)
                .putExtra("url", PAGE).putExtra("enableBridge", true);
        WebViewActivityV2 activity = Robolectric.buildActivity(WebViewActivityV2.class, intent).setup().get();
        WebView web = (WebView) ((ViewGroup) activity.findViewById(R.id.webview_wrapper)).getChildAt(0);
        // The shadow WebView loads nothing itself, so the test fires the client's start and finish
        // callbacks as the engine would.
        shadowOf(web).getWebViewClient().onPageStarted(web, PAGE, null);
        shadowOf(web).getWebViewClient().onPageFinished(web, PAGE);
        // "nice" is the name under which the screen registered its JavaScript interface, so this
        // is the object the page script would call.
        Object nice = shadowOf(web).getJavascriptInterface("nice");
        // invoke is looked up by reflection because the interface's class is not a compile-time
        // type here. setAccessible covers the case where that class is not public.
        Method invoke = nice.getClass().getMethod("invoke", String.class);
        invoke.setAccessible(true);
        // The name list "facebook, friend,qq" has a space after the first comma. The assertions
        // below expect exactly two rows for it: Facebook first, then WeChat.
        invoke.invoke(nice, "{\"action\":\"share\",\"params\":{\"title\":\"VIP\","
                + "\"description\":\"Eat well\",\"url\":\"" + PAGE + "\",\"name\":\"facebook, friend,qq\"},\"callback\":\"cb\"}");

        // This is a one-element array because a lambda can only capture effectively final locals,
        // yet the wait loop must hand the dialog back out.
        Dialog[] sheet = new Dialog[1];
        // getChildCount counts only laid-out rows, so this also waits for the list to bind both
        // channels.
        waitUntil(() -> (sheet[0] = ShadowDialog.getLatestDialog()) != null && sheet[0].isShowing()
                && ((RecyclerView) sheet[0].findViewById(R.id.recycler_view)).getChildCount() == 2);
        RecyclerView list = sheet[0].findViewById(R.id.recycler_view);
        assertEquals(activity.getString(R.string.facebook), ((TextView) list.getChildAt(0).findViewById(R.id.text)).getText().toString());
        assertEquals(activity.getString(R.string.wechat), ((TextView) list.getChildAt(1).findViewById(R.id.text)).getText().toString());

        // a tap on the Facebook row hands the link to Facebook's share dialog
        View row = list.getChildAt(0);
        // The tap is built from raw touch events so it goes through the list's own touch handling.
        // Down and up come 50 ms apart at the row's centre; a row at top 0 with height 100 gives y
        // = 50.
        long now = SystemClock.uptimeMillis();
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        Intent[] next = new Intent[1];
        // The start may be posted rather than done in the click, so the next started activity is
        // polled.
        waitUntil(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertEquals("com.facebook.FacebookActivity", next[0].getComponent().getClassName());
        // Picking a channel must also dismiss the sheet.
        assertEquals(false, sheet[0].isShowing());

        // Facebook's dialog (here the SDK's own web dialog) has the page's link; its answer comes back to the screen
        assertEquals(PAGE, NativeProtocol.getMethodArgumentsFromIntent(next[0]).getBundle("params").getString("link"));
        // The reply is built from the request intent itself with an empty bundle and no error.
        // This is what lets the screen match it and report success.
        shadowOf(activity).receiveResult(next[0], Activity.RESULT_OK, NativeProtocol.createProtocolResultIntent(next[0], new Bundle(), null));
        waitUntil(() -> activity.getString(R.string.share_suc).equals(ShadowToast.getTextOfLatestToast()));
    }
}
