/*
 * RxJava error consumer for a RegisterFragment's register request. It closes the host activity's
 * progress dialog and shows, as a short toast, the message LoginErrorCallback derives from the
 * throwable.
 */
package unnamed;

import io.reactivex.functions.Consumer;

import android.widget.Toast;

import com.quaronia.gokudeli.base.activities.BaseActivity;
import com.quaronia.gokudeli.login.fragments.RegisterFragment;

/**
 * Register failed: the server's error (e.g. mail already used) or a network error is shown.
 */
public final class RegisterErrorConsumer implements Consumer {
    private final RegisterFragment fragment;

    public RegisterErrorConsumer(RegisterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object error) {
        // A fragment detached before the answer arrives has no activity, so nothing is shown and
        // the dialog is left alone.
        if (fragment.getActivity() == null) return;
        ((BaseActivity) fragment.getActivity()).hideProgressDialog();
        ToastHelper.makeText(fragment.getActivity(), LoginErrorCallback.messageOf(fragment.getActivity(), (Throwable) error), Toast.LENGTH_SHORT).show();
    }
}
