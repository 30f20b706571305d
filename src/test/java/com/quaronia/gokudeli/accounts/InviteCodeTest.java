/*
 * Robolectric tests of the invite-code screen for a logged-in user. openLoggedIn registers a fresh
 * account, logs it in directly at the server, hands the session to SessionHandler and opens
 * GetInviteCodeActivity_; the tests then check that an accepted code toasts success and opens the
 * coupons, while empty or unknown codes only toast.
 */
package com.quaronia.gokudeli.accounts;

import static com.quaronia.gokudeli.accounts.LoginTest.clickForToast;
import static com.quaronia.gokudeli.accounts.LoginTest.newMail;
import static com.quaronia.gokudeli.accounts.LoginTest.server;
import static com.quaronia.gokudeli.accounts.LoginTest.type;
import static com.quaronia.gokudeli.accounts.LoginTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.gokudeli.R;
import com.quaronia.gokudeli.activities.GetInviteCodeActivity_;
import com.quaronia.gokudeli.data.enumerable.Me;
import com.quaronia.gokudeli.host.HostRunner;
import com.quaronia.gokudeli.login.data.LoginData;
import com.quaronia.gokudeli.main.mine.MyCouponActivity_;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import unnamed.SessionHandler;

@RunWith(HostRunner.class)
public class InviteCodeTest {

    private static GetInviteCodeActivity_ openLoggedIn() throws Exception {
        String mail = newMail("Invitee");
        // The session object is taken from the login answer's data and turned back into JSON text
        // so LoganSquare can parse it as LoginData.SessionBean.
        String session = server("login/mail", "mail", mail, "passwd", "123456").getJSONObject("data").getJSONObject("session").toString();
        SessionHandler.handle(LoganSquare.parse(session, LoginData.SessionBean.class));
        // The current user may be filled in after handle returns, so the test waits for the new
        // nick before opening the screen.
        waitFor(() -> "Invitee".equals(Me.getCurrent().userName));
        Intent intent = GetInviteCodeActivity_.intent(RuntimeEnvironment.getApplication()).get();
        return Robolectric.buildActivity(GetInviteCodeActivity_.class, intent).setup().get();
    }

    @Test
    public void friendsCodeIsAcceptedAndOpensCoupons() throws Exception {
        GetInviteCodeActivity_ activity = openLoggedIn();
        // The code must be one the server accepts; the activity then finishes, toasts success and
        // starts the coupon screen.
        type(activity.getWindow().getDecorView(), R.id.et_input_code, "GOKU2024");
        activity.findViewById(R.id.tv_get).performClick();
        waitFor(activity::isFinishing);
        assertEquals(activity.getString(R.string.get_invite_code_success), ShadowToast.getTextOfLatestToast());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MyCouponActivity_.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void emptyAndWrongCodesShowTheirMessage() throws Exception {
        GetInviteCodeActivity_ activity = openLoggedIn();
        View root = activity.getWindow().getDecorView();
        String invalid = activity.getString(R.string.error_invite_code);
        // An empty field is rejected on the device with the same message a server rejection gives.
        assertEquals(invalid, clickForToast(root, R.id.tv_get));
        type(root, R.id.et_input_code, "NOSUCH99");
        // Toasts are cleared first so the wait below can only succeed on a toast from this click.
        ShadowToast.reset();
        activity.findViewById(R.id.tv_get).performClick();
        waitFor(() -> invalid.equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
        // No screen was started, so a rejected code leaves the user on this screen.
        assertTrue(shadowOf(activity).getNextStartedActivity() == null);
    }
}
