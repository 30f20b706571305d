package com.quaronia.gokudeli.accounts;

import static com.quaronia.gokudeli.accounts.LoginTest.page;
import static com.quaronia.gokudeli.accounts.LoginTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Bundle;

import com.quaronia.gokudeli.R;
import com.quaronia.gokudeli.data.enumerable.Me;
import com.quaronia.gokudeli.host.HostRunner;
import com.quaronia.gokudeli.login.LoginActivity_;
import com.quaronia.gokudeli.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import unnamed.FacebookLoginProvider;
import unnamed.PrefsHelper;
import unnamed.ResponseCallback;

@RunWith(HostRunner.class)
public class SocialLoginTest {

    /** The intent WeChat sends back to the app's entry activity after the user allowed the login. */
    private static Intent wechatAnswer(String code) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = code;
        resp.state = "none";
        resp.transaction = "wxSendAuthCode|1";
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        AtomicReference<Intent> sent = new AtomicReference<>();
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
        Robolectric.buildActivity(WXEntryActivity.class, answer).create();
        controller.resume();
        waitFor(login::isFinishing);
        assertEquals("weixin user", Me.getCurrent().userName);
        assertFalse(Me.getCurrent().token.isEmpty());
    }

    @Test
    public void facebookTokenHandedToProviderLogsIn() throws Exception {
        // what the provider keeps from Facebook's answer; the Graph API itself is not called here
        PrefsHelper.putString("facebook_token", "fb-token-" + System.nanoTime());
        AtomicReference<JSONObject> data = new AtomicReference<>();
        FacebookLoginProvider provider = new FacebookLoginProvider();
        provider.setCallback(new ResponseCallback() {
            @Override
            public void onSuccess(JSONObject json) {
                data.set(json);
            }
        });
        provider.detach();
        waitFor(() -> data.get() != null);
        JSONObject session = data.get().getJSONObject("session");
        assertEquals("facebook", session.getString("platform"));
        assertFalse(session.getString("token").isEmpty());
    }
}
