package com.quaronia.gokudeli.accounts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.quaronia.gokudeli.R;
import com.quaronia.gokudeli.data.enumerable.Me;
import com.quaronia.gokudeli.host.HostRunner;
import com.quaronia.gokudeli.host.StubServer;
import com.quaronia.gokudeli.login.LoginActivity_;
import com.quaronia.gokudeli.login.fragments.LoginFragment;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Scanner;
import java.util.concurrent.Callable;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(HostRunner.class)
public class LoginTest {

    /** Idles the main looper until the condition holds (at most 10 s). */
    static void waitFor(Callable<Boolean> condition) throws Exception {
        // Each round checks the condition, idles the looper, then sleeps 50 ms; an answer posted
        // after 300 ms is seen within about seven rounds.
        for (long end = System.currentTimeMillis() + 10_000; !condition.call() && System.currentTimeMillis() < end; Thread.sleep(50)) {
            ShadowLooper.idleMainLooper();
        }
        // One last check after the deadline turns a timeout into a failed assertion instead of a
        // silent return.
        assertTrue("timed out", condition.call());
    }

    /** The view of a login screen page (LoginActivity.PAGE_*), shown through the page's own link. */
    static View page(LoginActivity_ login, int index) {
        // Fragment transactions started by a click are posted, so the looper is drained before the
        // page is looked up by its tag, the index as text.
        ShadowLooper.idleMainLooper();
        return login.getSupportFragmentManager().findFragmentByTag(String.valueOf(index)).getView();
    }

    static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    static String clickForToast(View root, int id) {
        // Reset so that a toast from an earlier step is not read as this click's.
        ShadowToast.reset();
        root.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
        // Only toasts shown while the looper drained count; ones from later server answers need
        // waitFor instead.
        return ShadowToast.getTextOfLatestToast();
    }

    /** The message of the app's alert dialog once it shows in the given fragment manager. */
    static View dialog(FragmentManager fm) throws Exception {
        // The alert is found by its tag fragment_alert; its dialog's content view holds the title,
        // the message and the OK button.
        waitFor(() -> fm.findFragmentByTag("fragment_alert") != null);
        return ((DialogFragment) fm.findFragmentByTag("fragment_alert")).getDialog().findViewById(android.R.id.content);
    }

    /** Calls the stand-in server directly (test setup and the mail a user reads); form body or GET. */
    static JSONObject server(String path, String... form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + StubServer.PORT + "/" + path).openConnection();
        if (form.length > 0) {
            StringBuilder body = new StringBuilder();
            // Arguments come as name, value pairs: ("mail", m, "passwd", p) becomes
            // mail=m&passwd=p, with only the values URL-encoded.
            for (int i = 0; i < form.length; i += 2) body.append(i == 0 ? "" : "&").append(form[i]).append('=').append(URLEncoder.encode(form[i + 1], "UTF-8"));
            // setDoOutput makes HttpURLConnection send a POST; with no form the call stays a GET.
            c.setDoOutput(true);
            try (OutputStream out = c.getOutputStream()) { out.write(body.toString().getBytes("UTF-8")); }
        }
        try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, "UTF-8")) {
            // The \A delimiter makes next() return the whole body, which must parse as one JSON
            // object.
            return new JSONObject(s.useDelimiter("\\A").next());
        }
    }

    /** A new mail account made at the server, for tests that change or use up its state. */
    static String newMail(String nick) throws Exception {
        String mail = nick.toLowerCase() + System.nanoTime() + "@example.com";
        // Code 0 is the server's success; any other code fails the setup here rather than later in
        // the test.
        assertEquals(0, server("register/mail", "mail", mail, "passwd", "123456", "nick_name", nick).getInt("code"));
        return mail;
    }

    @Test
    public void mailLoginStoresSessionAndReturns() throws Exception {
        LoginActivity_ login = Robolectric.buildActivity(LoginActivity_.class).setup().get();
        View page = page(login, 0);
        type(page, R.id.et_input_mail, "test@example.com");
        type(page, R.id.et_input_password, "123456");
        page.findViewById(R.id.tv_login).performClick();
        // Login answers arrive off the main thread; the screen finishing shows the session was
        // handled.
        waitFor(login::isFinishing);
        Me me = Me.getCurrent();
        assertEquals(1, me.userId);
        assertEquals("Test User", me.userName);
        assertFalse(me.token.isEmpty());
    }

    @Test
    public void mailLoginChecksFieldsAndShowsServerError() throws Exception {
        LoginActivity_ login = Robolectric.buildActivity(LoginActivity_.class).setup().get();
        View page = page(login, 0);
        assertEquals(login.getString(R.string.please_input_email), clickForToast(page, R.id.tv_login));
        type(page, R.id.et_input_mail, "test@example.com");
        assertEquals(login.getString(R.string.please_input_password), clickForToast(page, R.id.tv_login));
        type(page, R.id.et_input_password, "654321");
        page.findViewById(R.id.tv_login).performClick();
        // The login page shows server errors in a dialog of its own child fragment manager, not
        // the activity's.
        View alert = dialog(login.getSupportFragmentManager().findFragmentByTag("0").getChildFragmentManager());
        assertEquals("wrong mail or password", ((TextView) alert.findViewById(R.id.txt_content)).getText().toString());
        assertFalse(login.isFinishing());
    }

    @Test
    public void aRecreatedLoginScreenKeepsOneLoginPage() throws Exception {
        ActivityController<LoginActivity_> screen = Robolectric.buildActivity(LoginActivity_.class).setup();
        screen.recreate(); // as on a rotation
        ShadowLooper.idleMainLooper();
        // Restored fragments must not be joined by a second LoginFragment when the activity sets
        // up its pages again.
        assertEquals(1, screen.get().getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof LoginFragment).count());
    }
}
