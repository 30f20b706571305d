/*
 * Binds a Facebook account by driving the SDK login flow from onCreate: a LoginButton that is
 * never added to a layout gets the read permissions from Permissions and is clicked at once, and
 * login results return through onActivityResult to the callback manager. The nested
 * AccessTokenChangeTracker reacts to each token change by requesting the next missing permission
 * and, when the token is non-empty, fetching the user's id and name with a Graph me request. On
 * that response the id and token are saved to preferences, a FacebookBoundEvent is posted on the
 * EventBus and the activity finishes. onDestroy stops the tracker.
 */
package com.quaronia.gokudeli.base.share;

import org.greenrobot.eventbus.EventBus;

import android.content.Intent;
import android.os.Bundle;

import com.facebook.AccessToken;
import com.facebook.GraphRequest;
import com.facebook.internal.CallbackManagerImpl;
import com.facebook.login.widget.LoginButton;
import com.quaronia.gokudeli.base.activities.BaseActivity;

import org.json.JSONObject;

import java.util.Collections;

import com.facebook.AccessTokenTracker;
import com.facebook.CallbackManager;
import unnamed.ErrorReporter;
import unnamed.FacebookBoundEvent;
import com.facebook.login.LoginManager;
import unnamed.Logger;
import unnamed.Permissions;
import unnamed.PrefsHelper;

public class BindFacebookAccountActivity extends BaseActivity {
    private AccessTokenChangeTracker accessTokenTracker;
    private CallbackManager callbackManager;

    /**
     * The SDK's AccessTokenTracker starts tracking when it is constructed, so creating it in
     * onCreate before the login click lets it see the token produced by that login.
     */
    final class AccessTokenChangeTracker extends AccessTokenTracker {
        @Override
        protected void onCurrentAccessTokenChanged(AccessToken oldAccessToken, final AccessToken currentAccessToken) {
            Logger.info(TAG, "oldAccessToken=" + (oldAccessToken == null ? "NULL" : oldAccessToken.toString()) +
                    ";\tcurrentAccessToken=" + (currentAccessToken == null ? "NULL" : currentAccessToken.toString()));

            boolean notLogin = currentAccessToken == null;
            if (notLogin) {
                return;
            }

            if (currentAccessToken != null && !currentAccessToken.isExpired()) {
                // Permissions are requested one at a time in a fixed order: user_photos together
                // with the full read set, then publish_actions, then manage_pages; the new token
                // from each of those logins brings the next step here.
                if (!currentAccessToken.getPermissions().contains("user_photos")) {

                    LoginManager loginManager = LoginManager.getInstance();
                    Permissions.Holder.init();
                    loginManager.logInWithReadPermissions(BindFacebookAccountActivity.this, Permissions.getReadPermissions());
                    Logger.info(TAG, "request permission >>> read permissions ");

                } else if (!currentAccessToken.getPermissions().contains("publish_actions")) {

                    LoginManager.getInstance().logInWithPublishPermissions(BindFacebookAccountActivity.this, Collections.singletonList("publish_actions"));
                    Logger.info(TAG, "request permission >>> publish_actions");

                } else if (!currentAccessToken.getPermissions().contains("manage_pages")) {

                    LoginManager.getInstance().logInWithPublishPermissions(BindFacebookAccountActivity.this, Collections.singletonList("manage_pages"));
                    Logger.info(TAG, "request permission >>> manage_pages");
                }

                // The Graph request is sent in the same call whether or not a permission request
                // was just made, so the activity can finish on the first non-null response.
                if (!currentAccessToken.getToken().isEmpty()) {

                    GraphRequest request = GraphRequest.newMeRequest(currentAccessToken, new GraphRequest.GraphJSONObjectCallback() {

                        @Override
                        public void onCompleted( JSONObject object, com.facebook.GraphResponse response ) {
                            // A null object, as on a failed request, leaves the activity open and
                            // saves nothing.
                            if (object != null) {

                                String id = object.optString("id");
                                String nickname = object.optString("name");
                                // The token saved is the one that triggered this change, captured
                                // from the enclosing call rather than read from the response.
                                String share_token = currentAccessToken.getToken();
                                PrefsHelper.putString("facebook_id", id);
                                PrefsHelper.putString("facebook_token", share_token);
                                PrefsHelper.putString("facebook_share_token", share_token);
                                PrefsHelper.putString("facebook_share_to_id", "0");
                                hideProgressDialog();
                                EventBus.getDefault().post(new FacebookBoundEvent());
                                finish();
                            }
                        }
                    });

                    Bundle parameters = new Bundle();
                    parameters.putString("fields", "id,name,locale,updated_time");
                    request.setParameters(parameters);
                    // The request is sent asynchronously; onCompleted runs when the response
                    // arrives.
                    GraphRequest.executeBatchAsync(request);

                }
            }
        }
    }

    private static final String TAG = BindFacebookAccountActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Permissions.Holder.init();
        Permissions.init();

        // No callback is registered with this manager here, so token changes reach this code only
        // through the tracker.
        callbackManager = new CallbackManagerImpl();

        try {
            accessTokenTracker = new AccessTokenChangeTracker();
        } catch (Exception e) {
            ErrorReporter.report(e);
        }

        LoginButton loginButton = new LoginButton(this);
        Permissions.Holder.init();
        loginButton.setReadPermissions(Permissions.getReadPermissions());

        // performClick starts the Facebook login immediately, without a tap from the user.
        loginButton.performClick();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The tracker is null if its construction threw; stopping it ends token-change callbacks
        // into this destroyed activity.
        if (accessTokenTracker != null) {
            accessTokenTracker.stopTracking();
        }
    }

    @Override
    protected void onActivityResult( int requestCode, int resultCode, Intent data ) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarding the result lets the SDK finish the login, which then updates the current
        // token that the tracker watches.
        if (callbackManager != null) {
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }
}
