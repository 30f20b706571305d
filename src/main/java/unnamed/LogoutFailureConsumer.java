/*
 * Shows a short toast from the logout_fail string on the given activity each time it receives a
 * value; with a null activity it shows nothing.
 */
package unnamed;

import io.reactivex.functions.Consumer;

import android.support.v4.app.FragmentActivity;
import android.widget.Toast;

import com.quaronia.gokudeli.R;

final class LogoutFailureConsumer implements Consumer {
    private final FragmentActivity activity;

    @Override
    public final void accept(Object data) {
        FragmentActivity a = this.activity;
        if (a != null) {
            ToastHelper.makeText(a, R.string.logout_fail, Toast.LENGTH_SHORT).show();
        }
    }

    LogoutFailureConsumer(FragmentActivity activity) {
        this.activity = activity;
    }
}
