package unnamed;

import io.reactivex.functions.Consumer;

import com.quaronia.gokudeli.R;
import com.quaronia.gokudeli.base.activities.BaseActivity;
import com.quaronia.gokudeli.login.data.LoginData;
import com.quaronia.gokudeli.login.fragments.ForgetPasswordFragment;

/**
 * The new password is set: a dialog says so, and its OK button logs in with the session.
 */
public final class VerifyCodeSuccessCallback implements Consumer {
    private final ForgetPasswordFragment fragment;

    public VerifyCodeSuccessCallback(ForgetPasswordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object data) {
        if (fragment.getActivity() == null) return;
        ((BaseActivity) fragment.getActivity()).hideProgressDialog();
        fragment.showVerifyDialog("", fragment.getString(R.string.reset_password_success), ((LoginData) data).session);
    }
}
