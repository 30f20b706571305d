package unnamed;

import com.facebook.FacebookCallback;
import com.facebook.internal.CallbackManagerImpl;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

/**
 * Hands the Facebook login activity's result to the LoginManager, which reports it to the
 * callback. LoginManager takes results only through a CallbackManager, so one is kept here.
 */
public final class LoginResultHandler implements CallbackManagerImpl.Callback {
    private final CallbackManagerImpl results = new CallbackManagerImpl();

    public LoginResultHandler(LoginManager loginManager, FacebookCallback<LoginResult> callback) {
        loginManager.registerCallback(results, callback);
    }

    @Override
    public final boolean onActivityResult(int resultCode, android.content.Intent data) {
        return results.onActivityResult(CallbackManagerImpl.RequestCodeOffset.Login.toRequestCode(), resultCode, data);
    }
}
