/*
 * Receives callbacks from the WeChat Open SDK and turns them into EventBus events. onCreate builds
 * the API object, hands it the launching intent and closes at once; onNewIntent does the same for
 * later intents. onResp routes login and bind responses to a WechatLoginCodeEvent or a login-error
 * toast. Any other response is posted as a sticky WXShareResultEvent, and a response without a
 * transaction is only logged.
 */
package com.quaronia.gokudeli.wxapi;

import org.greenrobot.eventbus.EventBus;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.widget.Toast;

import com.quaronia.common.events.WechatLoginCodeEvent;
import com.quaronia.gokudeli.R;
import com.quaronia.gokudeli.base.activities.BaseActivity;
import com.quaronia.gokudeli.base.app.GoKuApplication;
import com.quaronia.gokudeli.login.events.WXShareResultEvent;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import unnamed.AppLogger;
import unnamed.AppUtils;
import unnamed.ErrorReporter;
import unnamed.ToastHelper;

public class WXEntryActivity extends BaseActivity implements
        IWXAPIEventHandler {
    /**
     * Assigned in onCreate; onNewIntent depends on it already being set.
     */
    private IWXAPI api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // A failure here is reported, and the intent is still handled below.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
        } catch (Throwable tr) {
            ErrorReporter.report(tr);
        }
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        api.registerApp("YOUR_WECHAT_APP_ID");
        api.handleIntent(getIntent(), this);
        // The activity has no screen of its own, so it finishes right after handing over the
        // intent.
        finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent() in step with the newest intent.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
        baseReq.getType();
    }

    @Override
    public void onResp(BaseResp baseResp) {
        AppLogger.log(Log.DEBUG, "WXEntryActivity",
                String.format("onResp type:%s transaction:%s errStr:%s errCode:%s",
                        baseResp.getType(), baseResp.transaction, baseResp.errStr, baseResp.errCode));

        AppLogger.logException(new Exception("wechat_resp"));
        // Without a transaction tag a response cannot be routed, so it gets only the log lines
        // above.
        if (baseResp.transaction != null) {
            AppLogger.log(Log.DEBUG, "WXEntryActivity", "shareStat " + baseResp.transaction);
            // Login and bind responses carry an auth code; everything else is a share result
            if (baseResp.transaction.contains("wxSendAuthCode") || baseResp.transaction.contains("wxBindResp")) {
                if (baseResp.errCode == BaseResp.ErrCode.ERR_OK) {
                    try {
                        // A response of another type makes this cast throw. The catch then reports
                        // the error with the installed WeChat version and shows the login error.
                        SendAuth.Resp resp = (SendAuth.Resp) baseResp;
                        // The transaction tag is forwarded so subscribers can tell a login tag
                        // such as "wxSendAuthCode1" from a bind tag such as "wxBindResp1".
                        EventBus.getDefault().post(new WechatLoginCodeEvent(resp.code, resp.state, baseResp.transaction));
                    } catch (Exception e) {
                        ErrorReporter.report(e);
                        String version = AppUtils.getPackageVersionName(GoKuApplication.getApplication(), "com.tencent.mm");
                        AppLogger.log(Log.ERROR, "WXEntryActivity", "wechat version: " + version);
                        AppLogger.logException(e);
                        ToastHelper.makeText(this, R.string.login_error,
                                Toast.LENGTH_LONG).show();
                    }
                } else {
                    // Every non-OK code, including a user cancel or denial, gets the same
                    // login-error toast.
                    AppLogger.logException(new Exception("wechat_login_failed"));
                    ToastHelper.makeText(this, R.string.login_error,
                            Toast.LENGTH_LONG).show();
                }
            } else {
                // Posted sticky so that a subscriber registering after this activity has finished
                // still gets the latest share result.
                EventBus.getDefault().postSticky(new WXShareResultEvent(baseResp));
            }
        }
    }
}
