package unnamed;

import io.reactivex.functions.Consumer;

import android.content.Context;
import android.text.TextUtils;

import com.quaronia.common.network.ApiRequestException;
import com.quaronia.gokudeli.R;
import com.quaronia.gokudeli.base.activities.BaseActivity;
import com.quaronia.gokudeli.login.fragments.LoginFragment;

/**
 * Mail login failed: the server's error (e.g. a wrong password) is shown in a dialog.
 */
public final class LoginErrorCallback implements Consumer {
    private final LoginFragment fragment;

    public LoginErrorCallback(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object error) {
        if (fragment.getActivity() == null) return;
        ((BaseActivity) fragment.getActivity()).hideProgressDialog();
        fragment.showVerifyDialog(fragment.getString(R.string.login_fail), messageOf(fragment.getActivity(), (Throwable) error), false);
    }

    /**
     * The server's message for an answer with an error code; a network error otherwise.
     */
    static String messageOf(Context context, Throwable error) {
        if (error instanceof ApiRequestException && !TextUtils.isEmpty(error.getMessage())) {
            return error.getMessage();
        }
        return context.getString(R.string.network_error);
    }
}
