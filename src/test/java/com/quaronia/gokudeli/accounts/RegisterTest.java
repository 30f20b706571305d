/*
 * Robolectric tests of the register page of LoginActivity_: a full registration logs the new
 * account in and closes the screen, missing or short fields toast, and the agreement link opens
 * the terms page at an address taken from the launch config the server returns.
 */
package com.quaronia.gokudeli.accounts;

import static com.quaronia.gokudeli.accounts.LoginTest.clickForToast;
import static com.quaronia.gokudeli.accounts.LoginTest.page;
import static com.quaronia.gokudeli.accounts.LoginTest.type;
import static com.quaronia.gokudeli.accounts.LoginTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.quaronia.gokudeli.R;
import com.quaronia.gokudeli.base.activities.WebViewActivityV2;
import com.quaronia.gokudeli.data.enumerable.Me;
import com.quaronia.gokudeli.host.HostRunner;
import com.quaronia.gokudeli.host.StubServer;
import com.quaronia.gokudeli.login.LoginActivity_;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import unnamed.AppConfigManager;
import unnamed.PrefsHelper;

@RunWith(HostRunner.class)
public class RegisterTest {

    /**
     * The register link on page 0 brings up page 1.
     */
    private static View registerPage(LoginActivity_ login) {
        page(login, 0).findViewById(R.id.tv_register).performClick();
        return page(login, 1);
    }

    @Test
    public void registerLogsInTheNewAccount() throws Exception {
        LoginActivity_ login = Robolectric.buildActivity(LoginActivity_.class).setup().get();
        View page = registerPage(login);
        // nanoTime gives each run an address that has not been registered before.
        String mail = "reg" + System.nanoTime() + "@example.com";
        type(page, R.id.et_input_name, "New Diner");
        type(page, R.id.et_input_mail, mail);
        type(page, R.id.et_input_password, "secret1");
        type(page, R.id.et_input_invite, "GOKU2024");
        page.findViewById(R.id.tv_register).performClick();
        // Finishing shows registration answered with a session that was stored.
        waitFor(login::isFinishing);
        assertEquals("New Diner", Me.getCurrent().userName);
        assertFalse(Me.getCurrent().token.isEmpty());
    }

    @Test
    public void registerChecksFieldsAndAgreementOpensTerms() throws Exception {
        LoginActivity_ login = Robolectric.buildActivity(LoginActivity_.class).setup().get();
        View page = registerPage(login);
        assertEquals(login.getString(R.string.please_input_name), clickForToast(page, R.id.tv_register));
        type(page, R.id.et_input_name, "Short");
        type(page, R.id.et_input_mail, "short@example.com");
        // With its spaces this is seven characters, yet the short-password toast still appears, so
        // the length is checked after trimming: abc12 has five.
        type(page, R.id.et_input_password, " abc12 ");
        assertEquals(login.getString(R.string.password_less_six), clickForToast(page, R.id.tv_register));

        AppConfigManager.fetchLaunchConfig(); // as the main screen does at start
        // The terms link takes its address from the key_use preference, so the test waits until
        // the config fetch has stored it.
        waitFor(() -> !PrefsHelper.getString("key_use", "").isEmpty());
        page.findViewById(R.id.tv_agreement).performClick();
        Intent web = shadowOf(login).getNextStartedActivity();
        assertEquals(WebViewActivityV2.class.getName(), web.getComponent().getClassName());
        assertEquals("http://127.0.0.1:" + StubServer.PORT + "/h5/useterms", web.getStringExtra("url"));
    }
}
