/*
 * Keeps the forget-password fragment and the session from the reset answer, and on a click passes
 * that session to the fragment's loginCallback.
 */
package unnamed;

import android.view.View;

import com.quaronia.gokudeli.login.data.LoginData;
import com.quaronia.gokudeli.login.fragments.ForgetPasswordFragment;

/**
 * OK on the password-changed dialog logs in with the session the answer carried.
 */
public final class ForgetPasswordDialogListener implements View.OnClickListener {
    private final ForgetPasswordFragment fragment;
    private final LoginData.SessionBean session;

    public ForgetPasswordDialogListener(ForgetPasswordFragment fragment, LoginData.SessionBean session) {
        this.fragment = fragment;
        this.session = session;
    }

    @Override
    public final void onClick(View v) {
        // If either the callback or the session is null, the tap does nothing.
        if (fragment.loginCallback != null && session != null) fragment.loginCallback.onSessionReceived(session);
    }
}
