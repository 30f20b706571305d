package unnamed;

import android.view.View;

import com.quaronia.gokudeli.login.fragments.LoginFragment;

/**
 * OK button of the login page's dialog; with closePage it also closes the login screen.
 */
public final class LoginDialogListener implements View.OnClickListener {
    private final LoginFragment fragment;
    private final boolean closePage;

    public LoginDialogListener(LoginFragment fragment, boolean closePage) {
        this.fragment = fragment;
        this.closePage = closePage;
    }

    @Override
    public final void onClick(View v) {
        if (closePage && fragment.getActivity() != null) fragment.getActivity().finish();
    }
}
