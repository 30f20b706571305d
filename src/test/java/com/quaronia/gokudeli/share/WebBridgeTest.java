/*
 * Tests the web screen's JavaScript bridge and its routing of links to native screens. page()
 * opens PAGE with the bridge on and an initial title, then replays the load callbacks. One test
 * calls the bridge's setTitle action and waits for the title bar to change. Another checks that a
 * link on the app's own host is handled by the client and opens LoginActivity_. The last checks
 * that RouteLoginFeedback accepts only that exact host and path.
 */
package com.quaronia.gokudeli.share;

import static com.quaronia.gokudeli.share.InviteShareTest.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.quaronia.gokudeli.R;
import com.quaronia.gokudeli.base.activities.WebViewActivityV2;
import com.quaronia.gokudeli.base.app.GoKuApplication;
import com.quaronia.gokudeli.base.router.routers.RouteLoginFeedback;
import com.quaronia.gokudeli.host.HostRunner;
import com.quaronia.gokudeli.login.LoginActivity_;

import java.lang.reflect.Method;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

/** J27: the web view's JS bridge and the links it routes to native screens. */
@RunWith(HostRunner.class)
public class WebBridgeTest {
    private static final String PAGE = "https://m.portal.example/vip/index.html";

    /** Opens PAGE with the bridge on, as the engine reports it loaded. */
    private static WebViewActivityV2 page() {
        // "Loading" is the title the screen shows before the page's script changes it; the
        // setTitle test checks for it first.
        Intent intent = new Intent(GoKuApplication.getApplication(), WebViewActivityV2.class)
                .putExtra("url", PAGE).putExtra("enableBridge", true).putExtra("title", "Loading");
        WebViewActivityV2 activity = Robolectric.buildActivity(WebViewActivityV2.class, intent).setup().get();
        // The client is fetched once and called with the same view the activity built, mirroring
        // the engine's load order: start, then finish.
        WebViewClient client = shadowOf(webView(activity)).getWebViewClient();
        client.onPageStarted(webView(activity), PAGE, null);
        client.onPageFinished(webView(activity), PAGE);
        return activity;
    }

    /**
     * The web view is not in the layout by id. It is the first child of the wrapper, so this
     * breaks if anything is added before it.
     */
    private static WebView webView(WebViewActivityV2 activity) {
        return (WebView) ((ViewGroup) activity.findViewById(R.id.webview_wrapper)).getChildAt(0);
    }

    @Test
    public void setTitleFromPageScriptChangesTitle() throws Exception {
        WebViewActivityV2 activity = page();
        TextView title = activity.findViewById(R.id.titlebar_center_title);
        assertEquals("Loading", title.getText().toString());
        // What the page's script does: nice.invoke(JSON.stringify({action: 'setTitle', params: {title: ...}}))
        Object nice = shadowOf(webView(activity)).getJavascriptInterface("nice");
        Method invoke = nice.getClass().getMethod("invoke", String.class);
        invoke.setAccessible(true);
        // The payload mirrors the script call above: an action name, its params object and a
        // callback name.
        invoke.invoke(nice, "{\"action\":\"setTitle\",\"params\":{\"title\":\"VIP Week\"},\"callback\":\"cb1\"}");
        // The title may change on a later main-thread task, so it is awaited rather than read
        // right away.
        waitUntil(() -> "VIP Week".equals(title.getText().toString()));
    }

    @Test
    public void ownHostLinkOpensNativeScreen() throws Exception {
        WebViewActivityV2 activity = page();
        WebView view = webView(activity);
        // A true result means the client took the URL itself instead of letting the web view load
        // it.
        assertTrue(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "https://www.apphost.example/feedback_login?type=1"));
        // getNextStartedActivity hands back the routed screen's intent; it is null if nothing was
        // started.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity_.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void routeMatchesOnlyOwnHostAndItsPath() {
        RouteLoginFeedback route = new RouteLoginFeedback();
        // Only the exact host with the feedback_login path matches. The same host with another
        // path is refused.
        assertTrue(route.isMatched(Uri.parse("https://www.apphost.example/feedback_login?type=1")));
        assertFalse(route.isMatched(Uri.parse("https://www.apphost.example/vip/list")));
        // A host that only ends with the app host, or only starts with it, must not match.
        assertFalse(route.isMatched(Uri.parse("https://evil-www.apphost.example/feedback_login")));
        assertFalse(route.isMatched(Uri.parse("https://www.apphost.example.evil.test/feedback_login")));
        // A bare path with no scheme or host is refused as well.
        assertFalse(route.isMatched(Uri.parse("feedback_login")));
    }
}
