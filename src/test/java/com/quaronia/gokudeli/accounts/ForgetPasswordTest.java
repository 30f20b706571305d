/*
 * Robolectric tests of the forgot-password page of LoginActivity_: sending a mail code, resetting
 * the password with it, the resend countdown and the field checks. They drive real views, read the
 * issued code from the server's __stub/state endpoint, and use LoginTest's helpers for typing,
 * waiting, toasts and dialogs.
 */
package com.quaronia.gokudeli.accounts;

import static com.quaronia.gokudeli.accounts.LoginTest.clickForToast;
import static com.quaronia.gokudeli.accounts.LoginTest.dialog;
import static com.quaronia.gokudeli.accounts.LoginTest.newMail;
import static com.quaronia.gokudeli.accounts.LoginTest.page;
import static com.quaronia.gokudeli.accounts.LoginTest.server;
import static com.quaronia.gokudeli.accounts.LoginTest.type;
import static com.quaronia.gokudeli.accounts.LoginTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.quaronia.gokudeli.R;
import com.quaronia.gokudeli.data.enumerable.Me;
import com.quaronia.gokudeli.host.HostRunner;
import com.quaronia.gokudeli.login.LoginActivity_;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(HostRunner.class)
public class ForgetPasswordTest {

    /**
     * Page 0 is the login page; its forget link brings up page 2, whose view is returned once
     * page() has drained the looper.
     */
    private static View forgetPage(LoginActivity_ login) {
        page(login, 0).findViewById(R.id.tv_forget_password).performClick();
        return page(login, 2);
    }

    /**
     * Fills in the mail, taps get-code and waits until the button disables, which marks the
     * countdown as started; the button is returned for later checks.
     */
    private static TextView sendCode(View page, String mail) throws Exception {
        type(page, R.id.et_input_mail, mail);
        TextView button = page.findViewById(R.id.tv_get_code);
        button.performClick();
        waitFor(() -> !button.isEnabled());
        return button;
    }

    @Test
    public void mailCodeSetsNewPasswordAndLogsIn() throws Exception {
        String mail = newMail("Forgetful");
        LoginActivity_ login = Robolectric.buildActivity(LoginActivity_.class).setup().get();
        View page = forgetPage(login);
        sendCode(page, mail);
        // The server's state keeps the issued code per mail under mail_codes, so the test reads it
        // there.
        String code = server("__stub/state").getJSONObject("mail_codes").getString(mail); // the mail the user reads
        type(page, R.id.et_input_code, code);
        type(page, R.id.et_input_password, "newpass1");
        page.findViewById(R.id.tv_sure).performClick();
        View alert = dialog(login.getSupportFragmentManager());
        assertEquals(login.getString(R.string.reset_password_success), ((TextView) alert.findViewById(R.id.txt_title)).getText().toString());
        alert.findViewById(R.id.btn_ok).performClick();
        // Tapping OK logs in with the session from the verify answer, which closes the login
        // screen.
        waitFor(login::isFinishing);
        assertEquals("Forgetful", Me.getCurrent().userName);
        // A direct login with the new password returning code 0 shows the reset reached the
        // server.
        assertEquals(0, server("login/mail", "mail", mail, "passwd", "newpass1").getInt("code"));
    }

    @Test
    public void resendWaitsSixtySecondsAcrossScreens() throws Exception {
        LoginActivity_ login = Robolectric.buildActivity(LoginActivity_.class).setup().get();
        TextView button = sendCode(forgetPage(login), "test@example.com");
        assertEquals(login.getString(R.string.resend_code, "60"), button.getText().toString());
        LoginActivity_ again = Robolectric.buildActivity(LoginActivity_.class).setup().get();
        assertFalse(forgetPage(again).findViewById(R.id.tv_get_code).isEnabled()); // the wait is kept across screens

        // Advancing the looper clock by 20 s should take the first screen's countdown from 60 to
        // 40.
        ShadowLooper.idleMainLooper(20, TimeUnit.SECONDS);
        // the reopened screen counts from the wall-clock time of the send, which may be a second on
        String shown = button.getText().toString();
        assertTrue(shown, shown.equals(login.getString(R.string.resend_code, "40"))
                || shown.equals(login.getString(R.string.resend_code, "39")));
        assertFalse(button.isEnabled());
        // Another 40 s makes 60 s in all, so the countdown ends and the button returns to its
        // get-code text.
        ShadowLooper.idleMainLooper(40, TimeUnit.SECONDS);
        assertTrue(button.isEnabled());
        assertEquals(login.getString(R.string.get_code), button.getText().toString());
    }

    @Test
    public void verifyChecksCodeAndPasswordLength() throws Exception {
        LoginActivity_ login = Robolectric.buildActivity(LoginActivity_.class).setup().get();
        View page = forgetPage(login);
        type(page, R.id.et_input_mail, "test@example.com");
        // With no code typed, the code check fires before the password is looked at.
        assertEquals(login.getString(R.string.please_input_code), clickForToast(page, R.id.tv_sure));
        type(page, R.id.et_input_code, "000000");
        type(page, R.id.et_input_password, "12345");
        // Five characters fail the six-character minimum; six pass the check and go on to the
        // server.
        assertEquals(login.getString(R.string.password_less_six), clickForToast(page, R.id.tv_sure));
        type(page, R.id.et_input_password, "123456");
        page.findViewById(R.id.tv_sure).performClick();
        // 000000 was never issued, so the server's error text comes back as a toast and the screen
        // stays open.
        waitFor(() -> "wrong or expired verification code".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
    }
}
