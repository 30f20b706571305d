/*
 * Runs the app's request stack end to end against the host configured in goku.api.host. It checks
 * typed parsing of a shop list, HTTP-DNS lookups against the stub, request signing, logout on a
 * token error, non-zero codes surfacing as ApiRequestException, answers served from the disk
 * cache, and an answer with no Content-Type. Requests come from request(), built from alternating
 * key and value strings, and run through AsyncHttpClient.execute(...).load(). Listeners double as
 * Single sources read by result(). result() and await() poll while idling the main looper, so
 * callbacks posted there are delivered during the wait.
 */
package com.quaronia.gokudeli.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.quaronia.common.data.listeners.RxJsonTaskListener;
import com.quaronia.common.network.AsyncNetworkListener;
import com.quaronia.common.network.ApiRequestException;
import com.quaronia.gokudeli.data.enumerable.Me;
import com.quaronia.gokudeli.data.enumerable.User;
import com.quaronia.gokudeli.login.LoginActivity_;
import com.quaronia.gokudeli.main.home.data.ShopListData;
import com.quaronia.gokudeli.setting.activities.AboutActivity_;

import io.reactivex.Single;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetSocketAddress;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import com.quaronia.gokudeli.host.HostRunner;

import unnamed.ApiUrlBuilder;
import unnamed.AppUtils;
import unnamed.AsyncHttpClient;
import unnamed.AsyncHttpTaskOKHttp;
import unnamed.DiskCache;
import unnamed.HttpDnsManager;
import unnamed.LoginParser;
import unnamed.MailLoginRequest;
import unnamed.Request2;
import unnamed.Response2;
import unnamed.ShopListListener;
import unnamed.ShopListType;
import unnamed.UserManager;

@RunWith(HostRunner.class)
public class ApiPipelineTest {

    /**
     * Up to 200 rounds of 50 ms, about ten seconds, and then the assertion fails with "timed out".
     */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            // Runs the tasks queued on the main looper, where callbacks posted to the main thread
            // are delivered between sleeps.
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    /** Subscribes and waits for the value or the error. */
    static Object result(Single<?> single) throws InterruptedException {
        AtomicReference<Object> out = new AtomicReference<>();
        // Success and error share one reference, so callers tell them apart with instanceof. A
        // null success value would never end the wait.
        single.subscribe(out::set, out::set);
        await(() -> out.get() != null);
        return out.get();
    }

    static AsyncHttpClient.RequestParams request(String path, String... kv) {
        Map<String, String> params = new HashMap<>();
        // Reads kv in pairs. An odd count throws ArrayIndexOutOfBoundsException at kv[i + 1], and
        // a repeated key keeps its last value.
        for (int i = 0; i < kv.length; i += 2) {
            params.put(kv[i], kv[i + 1]);
        }
        AsyncHttpClient.Request.Builder builder = new AsyncHttpClient.Request.Builder();
        // Only the path is set here, with no host.
        builder.url = path;
        return builder.params(params).build();
    }

    @Test
    public void requestReturnsTypedParsedResultAndDnsAsksTheStub() throws Exception {
        ShopListListener listener = new ShopListListener(new ShopListType());
        // ShopListListener both receives the callback and acts as the Single that result()
        // subscribes to.
        AsyncHttpClient.execute(request("package/lists", "offset", "", "city_id", "1", "latitude", "35.68", "longitude", "139.76"), listener).load();
        // If the request failed, result() returns the Throwable and this cast throws
        // ClassCastException.
        ShopListData.DataBeanX data = (ShopListData.DataBeanX) result(listener);
        assertTrue(data.dataBean.subjects.size() > 0);
        assertEquals("Ginza Kaiseki Tsuki", data.dataBean.subjects.get(0).shopBean.shopName);

        // HTTP-DNS of a named host goes to the stub's /d (which answers 127.0.0.1), not to 119.29.29.29.
        AtomicReference<String> ip = new AtomicReference<>();
        // Resolves on a separate thread, so the test thread stays free to idle the main looper
        // inside await.
        new Thread(() -> ip.set(HttpDnsManager.getInstance().resolveHost("api.service.example").ip)).start();
        await(() -> ip.get() != null);
        assertEquals("127.0.0.1", ip.get());
    }

    @Test
    public void signCoversSortedParametersWithoutExcludedKeys() throws Exception {
        // timestamp, isnewsession and im are expected to be left out of the signature. The
        // remaining keys are sorted and their values percent-encoded, so "x y" becomes x%20y.
        JSONObject params = new JSONObject().put("b", "2").put("a", "x y").put("timestamp", "9").put("isnewsession", "1").put("im", "7");
        Uri url = Uri.parse(ApiUrlBuilder.buildUrl(RuntimeEnvironment.getApplication(), "shop/city", params, null, "", ""));
        // MD5 of "a=x%20y&b=2", printed as 32 lowercase hex digits. %032x keeps leading zeros that
        // BigInteger drops.
        String md5 = String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest("a=x%20y&b=2".getBytes("UTF-8"))));
        assertEquals(md5, url.getQueryParameter("sign"));
        // The URL's host:port must equal the configured property exactly.
        assertEquals(System.getProperty("goku.api.host"), url.getHost() + ":" + url.getPort());
    }

    @Test
    public void tokenErrorLogsOutAndOpensLogin() throws Exception {
        User user = new User();
        user.userId = 1;
        UserManager.InstanceHolder.getInstance().loginUser(user, "not-a-token", null);
        // Login completes asynchronously, so the test waits until Me.getCurrent() carries the new
        // token.
        await(() -> "not-a-token".equals(Me.getCurrent().token));
        // A running screen is needed for the login screen to be started from. Its shadow records
        // that start.
        AboutActivity_ about = Robolectric.buildActivity(AboutActivity_.class).setup().get();

        JsonListener listener = new JsonListener();
        AsyncHttpClient.execute(request("MembershipCard/mine"), listener).load();
        // The stub rejects "not-a-token", so the listener receives a Throwable instead of JSON.
        assertTrue(result(listener) instanceof Throwable);
        // A userId of 0 shows the logout has completed.
        await(() -> Me.getCurrent().userId == 0);
        Intent next = shadowOf(about).getNextStartedActivity();
        assertEquals(LoginActivity_.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void nonZeroCodeReachesListenerAsError() throws Exception {
        MailLoginRequest listener = new MailLoginRequest(new LoginParser());
        AsyncHttpClient.execute(request("login/mail", "mail", "test@example.com", "passwd", "wrong-password"), listener).load();
        Object error = result(listener);
        // The stub's code 200001 and its msg both reach the listener inside the
        // ApiRequestException.
        assertEquals(200001, ((ApiRequestException) error).code);
        assertEquals("wrong mail or password", ((Throwable) error).getMessage());
    }

    /**
     * An identity transform, so tests see the raw response envelope.
     */
    static final class JsonListener extends RxJsonTaskListener<JSONObject> {
        @Override
        public JSONObject onTransform(JSONObject result) {
            return result;
        }
    }

    @Test
    public void loadTrueServesTheCachedAnswer() throws Exception {
        JsonListener first = new JsonListener();
        AsyncHttpClient.execute(request("package/lists", "offset", ""), first).load();
        // An empty offset is answered with offset 0.
        assertEquals(0, ((JSONObject) result(first)).getJSONObject("data").getJSONObject("data").getInt("offset"));
        // The cache key is the path, the user and the app version: wait until the answer is stored.
        Context app = RuntimeEnvironment.getApplication();
        // Query parameters are not part of the cache key, so the later request with offset 5 maps
        // to this same file. The ".0" suffix is part of the stored file name.
        File stored = new File(DiskCache.getNamedDir(app, "raw"),
                DiskCache.hashKey("/package/lists?" + Me.getCurrent().userId + AppUtils.getAppVersionName(app)) + ".0");
        // The answer is written after it is delivered, so the test waits for the file before
        // relying on it.
        await(stored::exists);

        // The server would answer offset 5; load(true) answers from the cache.
        JsonListener cached = new JsonListener();
        AsyncHttpClient.execute(request("package/lists", "offset", "5"), cached).load(true);
        // Still 0, which proves load(true) read the stored answer rather than asking the server.
        assertEquals(0, ((JSONObject) result(cached)).getJSONObject("data").getJSONObject("data").getInt("offset"));
    }

    @Test
    public void answerWithoutContentTypeReachesTheListenerAsComplete() throws Exception {
        // Port 0 lets the system pick a free port. The backlog of 0 leaves it at the system
        // default.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            byte[] body = "{\"code\":0}".getBytes("UTF-8");
            // No Content-Type header is set, only the status and a known body length.
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        try {
            AtomicReference<Object> out = new AtomicReference<>();
            // Uses the task directly instead of AsyncHttpClient, so the request goes only to the
            // port that was just opened.
            AsyncHttpTaskOKHttp task = new AsyncHttpTaskOKHttp("http://127.0.0.1:" + server.getAddress().getPort() + "/plain", null);
            task.setListener(new AsyncNetworkListener() {
                @Override
                public void onComplete(Request2 tag, Response2 result) {
                    out.set(result);
                }

                @Override
                public void onError(Throwable error) {
                    out.set(error);
                }
            });
            task.execute();
            await(() -> out.get() != null);
            // On failure the message shows what actually arrived, such as the Throwable.
            assertTrue(String.valueOf(out.get()), out.get() instanceof Response2);
            assertEquals(200, ((Response2) out.get()).statusCode);
        } finally {
            // Stops the server with no delay, even when an assertion failed.
            server.stop(0);
        }
    }
}
