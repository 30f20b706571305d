package unnamed;

import io.reactivex.functions.Consumer;

import com.quaronia.gokudeli.base.activities.BaseActivity;
import com.quaronia.gokudeli.login.data.LoginData;
import com.quaronia.gokudeli.login.fragments.LoginFragment;

/**
 * Mail login succeeded: the session goes to the login page's callback, which stores it. (The
 * unrelated LoginSuccessCallback is the worker service's.)
 */
public final class MailLoginSuccessCallback implements Consumer {
    private final LoginFragment fragment;

    public MailLoginSuccessCallback(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object data) {
        if (fragment.getActivity() == null) return;
        ((BaseActivity) fragment.getActivity()).hideProgressDialog();
        if (fragment.loginCallback != null) fragment.loginCallback.onSessionReceived(((LoginData) data).session);
    }
}
