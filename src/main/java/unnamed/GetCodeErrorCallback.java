/*
 * RxJava error consumer for the forget-password code request: it hides the progress dialog and
 * shows the text that LoginErrorCallback.messageOf picks.
 */
package unnamed;

import io.reactivex.functions.Consumer;

import android.widget.Toast;

import com.quaronia.gokudeli.base.activities.BaseActivity;
import com.quaronia.gokudeli.login.fragments.ForgetPasswordFragment;

/**
 * The code request failed; the button stays ready for another try.
 */
public final class GetCodeErrorCallback implements Consumer {
    private final ForgetPasswordFragment fragment;

    public GetCodeErrorCallback(ForgetPasswordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object error) {
        // A fragment with no activity has no screen to update, so the error is dropped.
        if (fragment.getActivity() == null) return;
        ((BaseActivity) fragment.getActivity()).hideProgressDialog();
        // Shows the server's message for an ApiRequestException that has one, else network_error.
        ToastHelper.makeText(fragment.getActivity(), LoginErrorCallback.messageOf(fragment.getActivity(), (Throwable) error), Toast.LENGTH_SHORT).show();
    }
}
