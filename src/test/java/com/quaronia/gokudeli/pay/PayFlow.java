package com.quaronia.gokudeli.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.gokudeli.login.data.LoginData;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import unnamed.UserManager;

/** Shared steps of the pay tests: a fresh signed-in user, waiting for the server, the next screen. */
final class PayFlow {

    private PayFlow() {
    }

    /** Idles the main looper (frames included) until the condition holds, at most 10 s. */
    static void waitFor(Callable<Boolean> condition) throws Exception {
        for (long end = System.currentTimeMillis() + 10_000; !condition.call(); Thread.sleep(20)) {
            if (System.currentTimeMillis() > end) fail("timed out");
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        }
    }

    /** Registers a new mail account on the stand-in server and signs the app in with its session. */
    static void signInNewUser() throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://" + System.getProperty("goku.api.host") + "/Register/mail").openConnection();
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(("mail=pay" + System.nanoTime() + "@example.com&passwd=secret1").getBytes("UTF-8"));
        }
        try (InputStream in = c.getInputStream()) {
            String body = new java.util.Scanner(in, "UTF-8").useDelimiter("\\A").next();
            LoginData data = LoganSquare.parse(new org.json.JSONObject(body).getJSONObject("data").toString(), LoginData.class);
            UserManager.InstanceHolder.getInstance().loginSession(data.session, null);
            waitFor(() -> data.session.token.equals(UserManager.InstanceHolder.getInstance().getCurrentUser().token));
        }
    }

    /** The screen the activity started, created and shown. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Every view of the tree with this id, in layout order. */
    static List<View> views(View root, int id) {
        List<View> found = new ArrayList<>();
        if (root.getId() == id) found.add(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) found.addAll(views(((ViewGroup) root).getChildAt(i), id));
        }
        return found;
    }
}
