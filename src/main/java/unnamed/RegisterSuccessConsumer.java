/*
 * RxJava success consumer for the same register request. It closes the progress dialog and passes
 * the session of the parsed LoginData on to the fragment's loginCallback.
 */
package unnamed;

import io.reactivex.functions.Consumer;

import com.quaronia.gokudeli.base.activities.BaseActivity;
import com.quaronia.gokudeli.login.data.LoginData;
import com.quaronia.gokudeli.login.fragments.RegisterFragment;

/**
 * Registered: the new account's session goes to the login screen's callback, which logs it in.
 */
public final class RegisterSuccessConsumer implements Consumer {
    private final RegisterFragment fragment;

    public RegisterSuccessConsumer(RegisterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object data) {
        // Once the fragment has lost its activity, neither the dialog nor the callback is reached.
        if (fragment.getActivity() == null) return;
        ((BaseActivity) fragment.getActivity()).hideProgressDialog();
        // With no loginCallback set, the session is dropped after the dialog closes.
        if (fragment.loginCallback != null) fragment.loginCallback.onSessionReceived(((LoginData) data).session);
    }
}
