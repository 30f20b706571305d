/*
 * Robolectric tests of WeChat and Facebook login from LoginActivity_. Instead of running either
 * app, the tests build the answer each would send back: for WeChat, the SDK's own
 * MMessageActV2.send runs from a context posing as the WeChat package and the intent it would
 * start is captured; for Facebook, the request the login screen started is answered with a result
 * holding a made-up access token. After either answer, Me must hold the server's user with a
 * token.
 */
package com.quaronia.gokudeli.accounts;

import static com.quaronia.gokudeli.accounts.LoginTest.page;
import static com.quaronia.gokudeli.accounts.LoginTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcelable;

import com.facebook.AccessToken;
import com.facebook.AccessTokenSource;
import com.facebook.FacebookActivity;
import com.facebook.FacebookSdk;

import com.quaronia.gokudeli.R;
import com.quaronia.gokudeli.data.enumerable.Me;
import com.quaronia.gokudeli.host.HostRunner;
import com.quaronia.gokudeli.login.LoginActivity_;
import com.quaronia.gokudeli.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import unnamed.PrefsHelper;

@RunWith(HostRunner.class)
public class SocialLoginTest {

    /** The intent WeChat sends back to the app's entry activity after the user allowed the login. */
    private static Intent wechatAnswer(String code) {
        // The response is written into a bundle the same way the SDK serialises it for the
        // receiving app.
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = code;
        resp.state = "none";
        resp.transaction = "wxSendAuthCode|1";
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        AtomicReference<Intent> sent = new AtomicReference<>();
        // The wrapper reports WeChat's package name so the SDK builds the answer as coming from
        // it, and records the started intent instead of launching anything.
        Context wechat = new ContextWrapper(RuntimeEnvironment.getApplication()) {
            @Override
            public String getPackageName() {
                return "com.tencent.mm";
            }

            @Override
            public void startActivity(Intent intent) {
                sent.set(intent);
            }
        };
        MMessageActV2.Args args = new MMessageActV2.Args();
        // The answer is addressed to this app's package, so the captured intent targets the app's
        // WXEntryActivity, as the first test checks.
        args.targetPkgName = RuntimeEnvironment.getApplication().getPackageName();
        args.bundle = bundle;
        args.content = "weixin://sendresp";
        args.launchMode = 0;
        MMessageActV2.send(wechat, args);
        return sent.get();
    }

    @Test
    public void wechatCodeArrivingAtEntryActivityLogsIn() throws Exception {
        ActivityController<LoginActivity_> controller = Robolectric.buildActivity(LoginActivity_.class).setup();
        LoginActivity_ login = controller.get();
        page(login, 0).findViewById(R.id.tv_wechat).performClick();
        controller.pause(); // WeChat comes to the front
        Intent answer = wechatAnswer("wx-code-" + System.nanoTime());
        assertEquals(WXEntryActivity.class.getName(), answer.getComponent().getClassName());
        // Creating WXEntryActivity with the answer is what hands the code to the app; the login
        // screen resumes only after that.
        Robolectric.buildActivity(WXEntryActivity.class, answer).create();
        controller.resume();
        waitFor(login::isFinishing);
        assertEquals("weixin user", Me.getCurrent().userName);
        assertFalse(Me.getCurrent().token.isEmpty());
    }

    @Test
    public void wechatCodeArrivingAfterTheLoginScreenWasClosedStillLogsIn() throws Exception {
        ActivityController<LoginActivity_> controller = Robolectric.buildActivity(LoginActivity_.class).setup();
        page(controller.get(), 0).findViewById(R.id.tv_wechat).performClick();
        controller.pause().stop().destroy(); // the system closes the screen while WeChat is in front
        // With no login screen alive, the entry activity must still log in, so the test waits for
        // the nick since no screen is left to finish.
        Robolectric.buildActivity(WXEntryActivity.class, wechatAnswer("wx-code-" + System.nanoTime())).create();
        waitFor(() -> "weixin user".equals(Me.getCurrent().userName));
    }

    /** What FacebookActivity hands back after the user allowed the login: its request, with Facebook's token. */
    private static Intent facebookAnswer(Intent asked, String token) throws Exception {
        // The request parcel is read back from the intent the login screen started, so the result
        // answers that same request.
        Parcelable request = asked.getBundleExtra("com.facebook.LoginFragment:Request").getParcelable("request");
        AccessToken accessToken = new AccessToken(token, FacebookSdk.getApplicationId(), "fb-user", Arrays.asList("public_profile", "email"),
                null, AccessTokenSource.FACEBOOK_APPLICATION_WEB, null, null, null);
        // getDeclaredMethod with setAccessible reaches the factory whatever its access; invoking
        // it with a null target calls it as a static method.
        Method result = Class.forName("com.facebook.login.LoginClient$Result").getDeclaredMethod("createTokenResult", request.getClass(), AccessToken.class);
        result.setAccessible(true);
        return new Intent().putExtra("com.facebook.LoginFragment:Result", (Parcelable) result.invoke(null, request, accessToken));
    }

    @Test
    public void facebookAnswerLogsInThroughGraphMeAndCancelKeepsLoginScreen() throws Exception {
        LoginActivity_ login = Robolectric.buildActivity(LoginActivity_.class).setup().get();
        page(login, 0).findViewById(R.id.tv_facebook).performClick();
        ShadowActivity.IntentForResult asked = shadowOf(login).getNextStartedActivityForResult();
        assertEquals(FacebookActivity.class.getName(), asked.intent.getComponent().getClassName());
        // A cancelled result comes first: the screen must stay open and show no toast.
        shadowOf(login).receiveResult(asked.intent, Activity.RESULT_CANCELED, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(login.isFinishing());
        assertNull(ShadowToast.getLatestToast());

        page(login, 0).findViewById(R.id.tv_facebook).performClick();
        asked = shadowOf(login).getNextStartedActivityForResult();
        // The second attempt answers RESULT_OK with the token; the app must then log in at the
        // server and keep a facebook_id preference.
        shadowOf(login).receiveResult(asked.intent, Activity.RESULT_OK, facebookAnswer(asked.intent, "fb-token-" + System.nanoTime()));
        waitFor(login::isFinishing);
        assertFalse(PrefsHelper.getString("facebook_id", "").isEmpty());
        assertEquals("facebook user", Me.getCurrent().userName);
        assertFalse(Me.getCurrent().token.isEmpty());
    }
}
