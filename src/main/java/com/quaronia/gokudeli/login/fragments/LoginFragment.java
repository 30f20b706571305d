/*
 * Runs the sign-in screen: email login plus WeChat, Facebook and Twitter buttons. The login button
 * posts the trimmed email and password to "login/mail" and hands the result to
 * MailLoginSuccessCallback or LoginErrorCallback. WeChat goes straight to loginWithPlatform, while
 * the Facebook and Twitter rows click SDK buttons whose results return through onActivityResult.
 * Facebook results pass from callbackManager through LoginResultHandler to facebookCallback, whose
 * success also ends in loginWithPlatform; Twitter results go to the auth handler that the Twitter
 * client holds. The chosen method is recorded under "key_login_mail", and the social row shows
 * only while both text fields are empty.
 */
package com.quaronia.gokudeli.login.fragments;

import io.reactivex.disposables.Disposable;

import android.content.Intent;
import android.support.v4.util.ArrayMap;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.bluelinelabs.logansquare.LoganSquare;
import com.facebook.FacebookException;
import com.facebook.internal.CallbackManagerImpl;
import com.facebook.login.widget.LoginButton;
import com.quaronia.gokudeli.R;
import com.quaronia.gokudeli.base.activities.BaseActivity;
import com.quaronia.gokudeli.base.fragments.BaseFragment;
import com.quaronia.gokudeli.login.LoginActivity;
import com.quaronia.gokudeli.login.data.LoginData;
import com.twitter.sdk.android.core.TwitterAuthConfig;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.identity.TwitterLoginButton;

import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;
import org.json.JSONObject;

import unnamed.ErrorReporter;
import unnamed.ActivityAttachable;
import unnamed.ResponseCallback;
import unnamed.AsyncHttpClient;
import unnamed.DialogHelper;
import unnamed.FacebookLoginProvider;
import unnamed.WechatLoginProvider;
import unnamed.LoginParser;
import unnamed.MailLoginRequest;
import unnamed.MailLoginSuccessCallback;
import unnamed.LoginErrorCallback;
import unnamed.LoginDialogListener;
import unnamed.FacebookPermissions;
import unnamed.SessionStore;
import unnamed.AppLogger;
import unnamed.DisplayUtils;
import unnamed.ToastHelper;
import unnamed.PrefsHelper;
import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.Twitter;
import com.twitter.sdk.android.core.TwitterSession;
import com.twitter.sdk.android.core.identity.AuthHandler;
import com.twitter.sdk.android.core.identity.TwitterAuthClient;
import io.reactivex.disposables.CompositeDisposable;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.login.LoginResult;
import com.facebook.login.LoginManager;
import unnamed.LoginResultHandler;

/**
 * 登录页
 */
@EFragment
public class LoginFragment extends BaseFragment implements TextWatcher {
    @ViewById
    EditText emailInput, passwordInput;
    @ViewById
    protected LoginButton facebookButton;
    @ViewById
    protected LinearLayout socialLoginLayout;
    @ViewById
    TwitterLoginButton twitterButton;

    /**
     * Holds the mail login subscriptions. onDestroy clears it, which cancels them but, unlike
     * dispose, leaves it able to take new ones.
     */
    private CompositeDisposable disposables = new CompositeDisposable();
    public LoginActivity.LoginCallback loginCallback;
    /**
     * Must stay a CallbackManagerImpl; initViews throws otherwise.
     */
    private CallbackManager callbackManager = new CallbackManagerImpl();
    /**
     * Registered in initViews under the Facebook login request code, so it is called from
     * onActivityResult once the SDK's login activity returns.
     */
    private FacebookCallback<LoginResult> facebookCallback = new FacebookCallback<LoginResult>() {
        @Override
        public void onCancel() {
            ((FacebookPermissions.PermissionHolder) null).init();
            FacebookPermissions.reset();
        }

        @Override
        public void onSuccess(LoginResult loginResult) {
            // A successful Facebook sign-in continues into the same loginWithPlatform path the
            // WeChat button uses, with a new FacebookLoginProvider.
            loginWithPlatform("facebook");
        }

        @Override
        public void onError(FacebookException error) {
            ((FacebookPermissions.PermissionHolder) null).init();
            FacebookPermissions.reset();
        }
    };
    /**
     * Set on the Twitter button in initViews. Both branches show a toast and neither calls
     * loginWithPlatform, so a Twitter sign-in stops here.
     */
    private Callback twitterCallback = new Callback<TwitterSession>() {
        @Override
        public void failure(TwitterException exception) {
            ToastHelper.makeText(getContext(), exception.getMessage(), Toast.LENGTH_SHORT).show();
        }

        @Override
        public void success(Result<TwitterSession> result) {
            ToastHelper.makeText(getContext(), result.data.getAuthToken().token, Toast.LENGTH_SHORT).show();
        }
    };

    @AfterViews
    protected final void initViews() {
        // Lets the Facebook button start its login from this fragment, so the result is delivered
        // to this fragment's onActivityResult.
        facebookButton.setFragment(this);
        LoginManager loginManager = LoginManager.getInstance();
        if (!(callbackManager instanceof CallbackManagerImpl)) {
            throw new FacebookException("Unexpected CallbackManager, please use the provided Factory.");
        }
        ((CallbackManagerImpl) callbackManager)
                .registerCallback(CallbackManagerImpl.RequestCodeOffset.Login.toRequestCode(), new LoginResultHandler(loginManager, facebookCallback));
        ((FacebookPermissions.PermissionHolder) null).init();
        facebookButton.setReadPermissions(FacebookPermissions.getReadPermissions());
        twitterButton.setCallback(twitterCallback);
        // Both fields share one watcher, so any edit re-evaluates whether the social row is shown.
        emailInput.addTextChangedListener(this);
        passwordInput.addTextChangedListener(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to the Facebook callback manager first; it acts only on request codes
        // that have a registered callback, such as the login code from initViews.
        callbackManager.onActivityResult(requestCode, resultCode, data);
        // hands the result to the pending Twitter auth handler
        twitterButton.getTwitterAuthClient();
        // Only Twitter's default auth request code reaches the Twitter handling below.
        if (requestCode == TwitterAuthConfig.DEFAULT_AUTH_REQUEST_CODE) {
            TwitterAuthClient twitterAuthClient = twitterButton.getTwitterAuthClient();
            Twitter.getLogger();
            new StringBuilder("onActivityResult called with ").append(requestCode).append(" ").append(resultCode);
            // With no authorization in progress the result is left alone. Otherwise the pending
            // handler consumes it, and endAuthorize clears the in-progress state so a later tap
            // can start a new authorization.
            if (!twitterAuthClient.authState.isAuthorizeInProgress()) {
                Twitter.getLogger();
            } else {
                AuthHandler authHandler = twitterAuthClient.authState.getAuthHandler();
                if (authHandler != null && authHandler.handleOnActivityResult(requestCode, resultCode, data)) {
                    twitterAuthClient.authState.endAuthorize();
                }
            }
        }
    }

    @Click
    protected final void onButtonClick(View clickedButton) {
        switch (clickedButton.getId()) {
            case R.id.img_return:
                // Back closes the whole activity, unlike the reset screen's back button, which
                // returns to login through the callback.
                getActivity().finish();
                break;
            case R.id.tv_login:
                String email = emailInput.getText().toString().trim();
                String password = passwordInput.getText().toString().trim();
                // Only emptiness is checked: any non-blank trimmed password is sent, with no
                // six-character minimum as on the reset form.
                if (TextUtils.isEmpty(email)) {
                    ToastHelper.makeText(getContext(), R.string.please_input_email, Toast.LENGTH_SHORT).show();
                    break;
                }
                if (TextUtils.isEmpty(password)) {
                    ToastHelper.makeText(getContext(), R.string.please_input_password, Toast.LENGTH_SHORT).show();
                    break;
                }
                // Stored before the request starts, so the flag reads true even if this login then
                // fails.
                PrefsHelper.putBoolean("key_login_mail", true);
                // The progress dialog is shown only when the host is a BaseActivity; any other
                // host gets the request without it.
                if (getActivity() != null && getActivity() instanceof BaseActivity) {
                    ((BaseActivity) getActivity()).showProgressDialog();
                }
                MailLoginRequest loginRequest = new MailLoginRequest(new LoginParser());
                Map<String, String> loginMap = new ArrayMap<>();
                loginMap.put("mail", email);
                loginMap.put("passwd", password);
                AsyncHttpClient.RequestParams.RequestParamsBuilder loginBuilder = new AsyncHttpClient.RequestParams.RequestParamsBuilder();
                loginBuilder.url = "login/mail";
                // The request starts with load() before subscribing, and the subscription is kept
                // so onDestroy can cancel delivery to the two handlers.
                AsyncHttpClient.execute(loginBuilder
                        .setParams(loginMap)
                        .build(), loginRequest)
                        .load();
                Disposable loginSubscription = loginRequest.subscribe(
                        new MailLoginSuccessCallback(this),
                        new LoginErrorCallback(this));
                disposables.add(loginSubscription);
                break;

            case R.id.tv_forget_password:
                if (loginCallback != null) {
                    DisplayUtils.hideSoftKeyboard(getActivity());
                    loginCallback.gotoForgetPassword();
                    // The mail flag is also stored as true on this path when a callback is set.
                    PrefsHelper.putBoolean("key_login_mail", true);
                }
                break;
            case R.id.tv_register:
                // Register and forgot-password both go through loginCallback and do nothing when
                // none was set.
                if (loginCallback != null) {
                    DisplayUtils.hideSoftKeyboard(getActivity());
                    loginCallback.gotoRegister();
                }
                break;
            case R.id.tv_wechat:
                // Each social entry stores false before it starts, overwriting a true left by an
                // earlier mail attempt.
                PrefsHelper.putBoolean("key_login_mail", false);
                loginWithPlatform("weixin");
                break;
            case R.id.tv_facebook:
                PrefsHelper.putBoolean("key_login_mail", false);
                // Clicks the Facebook SDK button, which starts its login; the outcome arrives
                // later in onActivityResult and then reaches facebookCallback.
                facebookButton.performClick();
                break;
            case R.id.tv_twitter:
                PrefsHelper.putBoolean("key_login_mail", false);
                // The TwitterLoginButton starts authorization, and its result returns through
                // onActivityResult and the auth handler to twitterCallback.
                twitterButton.performClick();
                break;
        }
    }

    private void loginWithPlatform(String platform) {
        // Both cached profile values are blanked before every attempt, even one that picks no
        // provider.
        PrefsHelper.putString("reload_user_name","");
        PrefsHelper.putString("reload_user_avatar","");
        ActivityAttachable providerRef=null;
        // Only "weixin" and "facebook" pick a provider. WeChat reuses a shared instance while
        // Facebook gets a new one per call, and any other name leaves providerRef null, so nothing
        // further happens.
        switch (platform) {
            case "weixin":
                providerRef = WechatLoginProvider.getInstance();
                break;
            case "facebook":
                providerRef = new FacebookLoginProvider();
                break;
        }
        if (providerRef != null) {
            // The platform name is stored only once a provider exists, for example "facebook"
            // after a Facebook success.
            PrefsHelper.putString("login_platform", platform);
            // A final copy is needed because the anonymous callback below calls detach on the
            // provider.
            final ActivityAttachable providerCopy = providerRef;
            // The callback is installed before the attach(getActivity()) call below, which is the
            // call that hands the provider the activity.
            providerRef.setCallback(new ResponseCallback() {
                @Override
                public void onSuccess(JSONObject loginData) {
                    try {
                        // The response must contain a "session" object; getJSONObject throws when
                        // it is missing, which lands in the catch. LoganSquare parses the object
                        // into a SessionBean, which SessionStore.save keeps.
                        LoginData.SessionBean sessionBean = LoganSquare.parse(loginData.getJSONObject("session").toString(), LoginData.SessionBean.class);
                        SessionStore.save(sessionBean);
                        ((BaseActivity) getActivity()).hideProgressDialog();
                    } catch (Exception e) {
                        // Any failure while parsing or saving is reported. If the fragment is
                        // still attached, it is shown as login_fail and the progress dialog is
                        // hidden.
                        ErrorReporter.report(e);
                        if (getActivity() != null) {
                            ToastHelper.makeText(getActivity(), R.string.login_fail, Toast.LENGTH_SHORT).show();
                            ((BaseActivity) getActivity()).hideProgressDialog();
                        }
                    }
                }

                @Override
                public void onFinish() {
                    // The server login that detach starts is shown as progress while the screen
                    // is still there; onSuccess or onStart hide it again.
                    if (getActivity() != null) {
                        ((BaseActivity) getActivity()).showProgressDialog();
                    }
                    getActivity();
                    // detach is called on every finish, whether or not the fragment is still
                    // attached.
                    providerCopy.detach();
                }

                @Override
                public void onError(Throwable error) {
                    // Errors are logged in every case; the toast and the dialog change happen only
                    // while an activity is attached.
                    AppLogger.logException(error);
                    if (getActivity() != null) {
                        ToastHelper.makeText(getActivity(), R.string.login_fail, Toast.LENGTH_SHORT).show();
                        ((BaseActivity) getActivity()).hideProgressDialog();
                    }
                }

                @Override
                public void onStart() {
                    if (getActivity() != null) {
                        ToastHelper.makeText(getActivity(), R.string.login_fail, Toast.LENGTH_SHORT).show();
                        ((BaseActivity) getActivity()).hideProgressDialog();
                    }
                }
            });
            providerRef.attach(getActivity());
        }
    }

    /**
     * awaitingVerify goes to the dialog's positive listener along with this fragment; nothing is
     * shown when title and message are both empty.
     */
    public void showVerifyDialog(String title, String message, boolean awaitingVerify) {
        if (TextUtils.isEmpty(message) && TextUtils.isEmpty(title))
            return;
        // Uses the child fragment manager, so the dialog belongs to this fragment rather than to
        // the manager that holds it, as the reset screen's dialog does.
        DialogHelper.Builder milestoneDialogBuilder = DialogHelper.createBuilder(getChildFragmentManager());
        // With a null title and the message "Check your mail", both lines show "Check your mail".
        milestoneDialogBuilder.title = TextUtils.isEmpty(title) ? message : title;
        milestoneDialogBuilder.message = message;
        milestoneDialogBuilder.positiveListener = new LoginDialogListener(this, awaitingVerify);
        milestoneDialogBuilder.show();
    }

    public void setLoginCallback(LoginActivity.LoginCallback loginCallback) {
        this.loginCallback = loginCallback;
    }

    @Override
    public void onDestroy() {
        disposables.clear();
        super.onDestroy();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // The check uses untrimmed text, so a field holding only spaces counts as filled and hides
        // the social row. For example, email "a" with an empty password gives GONE, and both
        // fields empty gives VISIBLE.
        if (TextUtils.isEmpty(emailInput.getText().toString())&& TextUtils.isEmpty(passwordInput.getText().toString()))
            socialLoginLayout.setVisibility(View.VISIBLE);
        else
            socialLoginLayout.setVisibility(View.GONE);
    }
}
