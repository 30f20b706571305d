/*
 * Facebook login in two steps. attach asks the Graph "me" endpoint with the current access token,
 * saves the user id and token in preferences and calls callback.onFinish. detach then posts the
 * saved token to "login/facebook" and passes the server's data object to callback.onSuccess. A
 * non-zero code or a network error calls onStart instead. setCallback has to run before either
 * step, because the success paths use callback directly.
 */
package unnamed;

import android.app.Activity;

import com.facebook.AccessToken;
import com.facebook.GraphRequest;
import com.quaronia.common.network.listeners.AsyncHttpTaskJSONListener;

import org.json.JSONObject;

public class FacebookLoginProvider implements ActivityAttachable {
    private static final String logTag = FacebookLoginProvider.class.getSimpleName();
    private ResponseCallback callback;

    @Override
    public final void detach() {
        AsyncHttpTaskJSONListener listener = new AsyncHttpTaskJSONListener() {
            @Override
            public final void onComplete(String tag, JSONObject json) {
                try {
                    // A reply without "code", or without "data" when the code is 0, throws here.
                    // It is only logged and reported, so the callback hears nothing.
                    if (json.getInt("code") == 0) {
                        JSONObject data = json.getJSONObject("data");
                        FacebookLoginProvider.this.callback.onSuccess(data);
                    } else {
                        new Exception(json.toString());
                        FacebookLoginProvider.this.callback.onStart();
                    }
                } catch (Exception e) {
                    AppLogger.logException(e);
                    ErrorReporter.report(e);
                }
            }

            @Override
            public final void onError(Throwable throwable) {
                // Only this failure path tolerates a missing callback.
                if (FacebookLoginProvider.this.callback != null) {
                    FacebookLoginProvider.this.callback.onStart();
                }

            }
        };
        JSONObject jsonObject = new JSONObject();

        try {
            // The token is the one attach stored. If attach has not run, "" is sent.
            jsonObject.put("access_token", PrefsHelper.getString("facebook_token", ""));
        } catch (Exception e) {
        }

        AsyncHttpClient.loadWithParams("login/facebook", jsonObject, listener).load(false);
    }

    @Override
    public final void setCallback(ResponseCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void attach(Activity activity) {
        GraphRequest request = GraphRequest.newMeRequest(AccessToken.getCurrentAccessToken(), new GraphRequest.GraphJSONObjectCallback() {
            @Override
            public final void onCompleted(JSONObject object, com.facebook.GraphResponse response) {
                // A null user object, such as from a failed Graph request, goes to onError and
                // nothing is saved.
                if (object != null) {
                    Logger.info(FacebookLoginProvider.logTag, "login >>>>" + object.toString());

                    try {
                        JSONObject json_group = new JSONObject();
                        json_group.put("id", object.optString("id"));
                        // The same token is stored under three keys, and facebook_share_to_id is
                        // reset to "0". Any exception in this block, for example from a missing
                        // current token, goes to onError and skips onFinish.
                        json_group.put("token", AccessToken.getCurrentAccessToken().getToken());
                        PrefsHelper.putString("facebook_id", object.optString("id"));
                        PrefsHelper.putString("facebook_token", AccessToken.getCurrentAccessToken().getToken());
                        PrefsHelper.putString("facebook_share_token", AccessToken.getCurrentAccessToken().getToken());
                        PrefsHelper.putString("facebook_share_to_id", "0");
                        FacebookLoginProvider.this.callback.onFinish();
                    } catch (Exception ex) {
                        FacebookLoginProvider.this.callback.onError(ex);
                    }
                } else {
                    FacebookLoginProvider.this.callback.onError(new Exception("facebook user is null"));
                }

            }
        });
        // The request runs asynchronously, and its result arrives in onCompleted above.
        GraphRequest.executeBatchAsync(request);
    }
}
