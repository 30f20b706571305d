/*
 * Handles the server's reply to the WeChat login request sent by WechatLoginProvider.detach. Code
 * 0 passes the data object to the provider's callback.onSuccess, and any other code or a network
 * failure calls onStart.
 */
package unnamed;

import com.quaronia.common.network.listeners.AsyncHttpTaskJSONListener;

import org.json.JSONObject;

final class WechatLoginListener extends AsyncHttpTaskJSONListener {
    final WechatLoginProvider provider;

    WechatLoginListener(WechatLoginProvider provider) {
        this.provider = provider;
    }

    @Override
    public final void onComplete(String tag, JSONObject json) {
        try {
            // A reply missing "code", or missing "data" when the code is 0, throws. It is only
            // logged and reported, so the callback hears nothing.
            if (json.getInt("code") == 0) {
                Logger.debug("WxInfoPrvdr", "data is: " + json);
                JSONObject data = json.getJSONObject("data");
                this.provider.callback.onSuccess(data);
            } else {
                new Exception(json.toString());
                this.provider.callback.onStart();
            }
        } catch (Exception e) {
            AppLogger.logException(e);
            ErrorReporter.report(e);
        }

    }

    @Override
    public final void onError(Throwable throwable) {
        // Only this path tolerates a provider without a callback.
        if (this.provider.callback != null) {
            this.provider.callback.onStart();
        }

    }
}
