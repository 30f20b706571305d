/*
 * WeChat login in two steps. attach registers with the WeChat SDK and sends an auth request, and
 * the resulting code comes back as a WechatLoginCodeEvent on the EventBus. onEvent saves that code
 * and calls callback.onFinish, and detach then posts the saved code to "login/wechat", with
 * WechatLoginListener handling the reply. Everything goes through the one instance from
 * getInstance, and setCallback must run before attach.
 */
package unnamed;

import org.greenrobot.eventbus.EventBus;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.quaronia.common.events.WechatLoginCodeEvent;
import com.quaronia.gokudeli.base.app.GoKuApplication;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class WechatLoginProvider implements ActivityAttachable {
    private static WechatLoginProvider instance = null;
    private IWXAPI api;
    ResponseCallback callback;

    private WechatLoginProvider() {
    }

    /**
     * The synchronized method means concurrent callers cannot each create an instance.
     */
    public static synchronized WechatLoginProvider getInstance() {
        if (instance == null) {
            synchronized (WechatLoginProvider.class) {
                instance = new WechatLoginProvider();
            }
        }

        return instance;
    }

    @Override
    public final void detach() {
        // The code is the one onEvent saved, or "" if none has arrived.
        String code = PrefsHelper.getString("wechat_code", "");
        WechatLoginListener listener = new WechatLoginListener(this);
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("code", code);
        } catch (Exception e) {
        }

        AsyncHttpClient.loadWithParams("login/wechat", jsonObject, listener).load(false);
    }

    @Override
    public final void setCallback(ResponseCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void attach(Activity activity) {
        String wechatVersion = AppUtils.getPackageVersionName(GoKuApplication.getApplication(), "com.tencent.mm");
        AppLogger.log(Log.ERROR, "WxInfoPrvdr", "wechat " + wechatVersion);
        Exception e = new Exception("WechatLoginStart");
        AppLogger.logException(e);
        // EventBus throws when an already registered subscriber registers again. Unregistering
        // first lets attach be called more than once.
        EventBus.getDefault().unregister(this);
        EventBus.getDefault().register(this);
        this.api = WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID");
        this.api.registerApp("YOUR_WECHAT_APP_ID");
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "none";
        // The "wxSendAuthCode" prefix lets onEvent tell a login reply from other transactions such
        // as "wxBindResp". The timestamp makes each request's tag different.
        req.transaction = "wxSendAuthCode|" + System.currentTimeMillis();
        this.api.sendReq(req);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(WechatLoginCodeEvent event) {
        if (!TextUtils.isEmpty(event.code)) {
            // The code is saved for every non-empty event, whatever its transaction. Only a
            // transaction containing "wxSendAuthCode" goes on to call onFinish.
            PrefsHelper.putString("wechat_code", event.code);
            AppLogger.log(Log.ERROR, "WxInfoPrvdr", "key_wechat_code: " + event.code);
            if (event.transaction != null) {
                if (event.transaction.contains("wxSendAuthCode")) {
                    this.callback.onFinish();
                } else if (event.transaction.contains("wxBindResp")) {
                }
            }
        } else if (this.callback != null) {
            this.callback.onError(new Exception("wechat_code_is_null"));
        }

    }
}
