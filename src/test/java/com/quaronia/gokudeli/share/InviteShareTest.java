/*
 * Tests the invite screen against the local stub server: the list of invited friends, the invite
 * code, and the share sheet's WeChat and Facebook buttons. login signs in through the login screen
 * as the seeded user with id 1, and inviteScreen then opens the invite screen and taps the button
 * that brings up the InviteUserDialog. The WeChat test first expects a not-installed toast. It
 * then registers a com.tencent.mm package carrying the signature the SDK holds, reads the share
 * request out of the started intent, and delivers a success answer to WXEntryActivity. The
 * Facebook test switches a stored token between empty and set and checks which activity each case
 * starts.
 */
package com.quaronia.gokudeli.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.quaronia.gokudeli.R;
import com.quaronia.gokudeli.activities.InviteUserActivity_;
import com.quaronia.gokudeli.base.app.GoKuApplication;
import com.quaronia.gokudeli.base.share.BindFacebookAccountActivity;
import com.quaronia.gokudeli.data.enumerable.Me;
import com.quaronia.gokudeli.host.HostRunner;
import com.quaronia.gokudeli.host.StubServer;
import com.quaronia.gokudeli.login.LoginActivity_;
import com.quaronia.gokudeli.ui.inviteuser.InviteUserDialog;
import com.quaronia.gokudeli.ui.inviteuser.InviteUserShareDomesticView;
import com.quaronia.gokudeli.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import unnamed.DisplayUtils;
import unnamed.PrefsHelper;

/** J23: the invite screen, and what its share dialog hands to WeChat and Facebook. */
@RunWith(HostRunner.class)
public class InviteShareTest {

    /**
     * Idles the main looper before each check and sleeps 50 ms between checks, 200 times at most,
     * so the limit is about 10 s plus idling time; it returns at the first check that holds.
     */
    static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) return;
            Thread.sleep(50);
        }
        fail("condition not met within 10 s");
    }

    /** Signs in as the seeded user through the login screen. */
    static void login() throws InterruptedException {
        // setup() runs the login screen to resume so that its fields and button exist.
        LoginActivity_ login = Robolectric.buildActivity(LoginActivity_.class).setup().get();
        ((EditText) login.findViewById(R.id.et_input_mail)).setText("test@example.com");
        ((EditText) login.findViewById(R.id.et_input_password)).setText("123456");
        login.findViewById(R.id.tv_login).performClick();
        // Done when the login screen finishes and the current user is id 1, the seeded account.
        waitUntil(() -> login.isFinishing() && Me.getCurrent().userId == 1);
    }

    /** Opens the invite screen as the seeded user and asks for the invite code. */
    private InviteUserActivity_ inviteScreen() throws InterruptedException {
        login();
        // tv_want_free_eat brings up the invite dialog; the wait also needs the dialog's view,
        // since the sheet's buttons are looked up in it.
        InviteUserActivity_ screen = Robolectric.buildActivity(InviteUserActivity_.class).setup().get();
        screen.findViewById(R.id.tv_want_free_eat).performClick();
        waitUntil(() -> dialog(screen) != null && dialog(screen).getView() != null);
        return screen;
    }

    private static InviteUserDialog dialog(InviteUserActivity_ screen) {
        // Null until the dialog fragment has been added under its TAG.
        return (InviteUserDialog) screen.getSupportFragmentManager().findFragmentByTag(InviteUserDialog.TAG);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // Fresco decodes into reused bitmaps (inBitmap), which the legacy shadows ignore
    public void inviteScreenListsInvitedFriendsAndShowsCodeWithQrImage() throws Exception {
        // six friends sign up with the seeded user's code: more than the five rows the list shows
        String nick = "friend" + System.nanoTime();
        // Each registration posts a unique mail and nick with invite code GOKU2024; the suffix i
        // lets the test look for the sixth friend as nick + 5.
        for (int i = 0; i < 6; i++) {
            HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + StubServer.PORT + "/register/mail").openConnection();
            c.setDoOutput(true);
            try (OutputStream out = c.getOutputStream()) {
                out.write(("mail=" + nick + i + "@example.com&passwd=123456&nick_name=" + nick + i + "&invite_code=GOKU2024").getBytes("UTF-8"));
            }
            // Reading the response code completes each request before the next one is sent, and it
            // asserts that the server accepted the sign-up.
            assertEquals(200, c.getResponseCode());
        }

        InviteUserActivity_ screen = inviteScreen();
        // the last one comes into view as the list scrolls by itself
        waitUntil(() -> {
            // Each check advances the main looper clock by one second, which drives the list's own
            // scrolling until the sixth friend comes into view.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            return friendShown(screen.recyclerView, nick + 5);
        });
        // Five rows of dpToPx(47) each; where one dp is one pixel, that comes to 235.
        assertEquals(DisplayUtils.dpToPx(47.0f) * 5, screen.recyclerView.getHeight()); // the height the list is given holds: five rows
        View sheet = dialog(screen).getView();
        // The sheet shows the same code the six friends signed up with.
        assertEquals("GOKU2024", ((TextView) sheet.findViewById(R.id.tv_invitatio_code)).getText().toString());
        InviteUserShareDomesticView qr = sheet.findViewById(R.id.domesticShareView);
        // The wait ends once the share view reports that its QR image has loaded.
        waitUntil(() -> qr.imageLoaded.get());
    }

    /**
     * A row counts only if part of it lies between 0 and the list's height and its name text
     * contains the nick, so rows scrolled fully out of view are skipped.
     */
    private static boolean friendShown(RecyclerView list, String nick) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (row.getBottom() > 0 && row.getTop() < list.getHeight()
                    && ((TextView) row.findViewById(R.id.tv_name)).getText().toString().contains(nick)) return true;
        }
        return false;
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // as the start runs the app
    public void wechatShareHandsImageMessageToWeChat() throws Exception {
        InviteUserActivity_ screen = inviteScreen();
        View share = dialog(screen).getView().findViewById(R.id.tv_share_wechat);
        // without WeChat the sheet says so and hands nothing over
        share.performClick();
        // The expected toast is app_not_installed formatted with the wechat string.
        String notInstalled = screen.getString(R.string.app_not_installed, screen.getString(R.string.wechat));
        waitUntil(() -> notInstalled.equals(ShadowToast.getTextOfLatestToast()));
        // No activity was started for that tap.
        assertNull(shadowOf(GoKuApplication.getApplication()).getNextStartedActivity());

        // WeChat installed: its package with the signing certificate the SDK checks, at a recent SDK level
        Field cert = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE");
        // WX_APP_SIGNATURE is private, so reflection reads the certificate string the SDK holds
        // and the registered package is given that same signature.
        cert.setAccessible(true);
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        wechat.signatures = new Signature[]{new Signature((String) cert.get(null))};
        wechat.applicationInfo = new ApplicationInfo();
        wechat.applicationInfo.packageName = "com.tencent.mm";
        wechat.applicationInfo.metaData = new Bundle();
        wechat.applicationInfo.metaData.putInt("com.tencent.mm.BuildInfo.OPEN_SDK_VERSION", 0x28000000);
        // From here on the package manager reports com.tencent.mm as installed, with that
        // signature and that metadata.
        shadowOf(GoKuApplication.getApplication().getPackageManager()).installPackage(wechat);

        share.performClick();
        Intent[] sent = new Intent[1];
        // Started intents are taken one at a time until one targets the com.tencent.mm package; an
        // intent without a component is passed over.
        waitUntil(() -> (sent[0] = shadowOf(GoKuApplication.getApplication()).getNextStartedActivity()) != null
                && sent[0].getComponent() != null && "com.tencent.mm".equals(sent[0].getComponent().getPackageName()));
        // The request is rebuilt from the intent's extras to check what was sent: the chat-session
        // scene and non-empty image bytes.
        SendMessageToWX.Req req = new SendMessageToWX.Req(sent[0].getExtras());
        assertEquals(SendMessageToWX.Req.WXSceneSession, req.scene);
        assertTrue(req.message.mediaObject instanceof WXImageObject);
        assertTrue(((WXImageObject) req.message.mediaObject).imageData.length > 0);

        // WeChat answers at the app's entry activity, and the sheet tells the user
        SendMessageToWX.Resp resp = new SendMessageToWX.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        // The answer reuses the request's transaction, so it refers to the share that was just
        // sent.
        resp.transaction = req.transaction;
        MMessageActV2.Args answer = new MMessageActV2.Args();
        answer.targetPkgName = screen.getPackageName();
        answer.bundle = new Bundle();
        resp.toBundle(answer.bundle);
        answer.bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        answer.content = "weixin://sendresp";
        answer.launchMode = 0;
        // The wrapper reports com.tencent.mm as the sending package and turns the started intent
        // into a created WXEntryActivity, so the answer is handled without launching anything.
        MMessageActV2.send(new ContextWrapper(screen) {
            @Override
            public String getPackageName() {
                return "com.tencent.mm";
            }

            @Override
            public void startActivity(Intent intent) {
                Robolectric.buildActivity(WXEntryActivity.class, intent).create();
            }
        }, answer);
        // The share_suc toast shows that the ERR_OK answer reached the sheet.
        waitUntil(() -> screen.getString(R.string.share_suc).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void facebookShareAsksForBindingOnlyWithoutStoredToken() throws Exception {
        // With an empty facebook_share_token, the Facebook button starts
        // BindFacebookAccountActivity.
        PrefsHelper.putString("facebook_share_token", "");
        InviteUserActivity_ screen = inviteScreen();
        dialog(screen).getView().findViewById(R.id.tv_share_facebook).performClick();
        Intent[] next = new Intent[1];
        // Polls the screen's started intents until the tap has started one.
        waitUntil(() -> (next[0] = shadowOf(screen).getNextStartedActivity()) != null);
        assertEquals(BindFacebookAccountActivity.class.getName(), next[0].getComponent().getClassName());

        // With a token stored, the same dialog's button starts com.facebook.FacebookActivity
        // instead of the binding screen.
        PrefsHelper.putString("facebook_share_token", "token-of-a-bound-account");
        dialog(screen).getView().findViewById(R.id.tv_share_facebook).performClick();
        waitUntil(() -> (next[0] = shadowOf(screen).getNextStartedActivity()) != null);
        assertEquals("com.facebook.FacebookActivity", next[0].getComponent().getClassName());
    }
}
