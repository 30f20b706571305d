/*
 * Hides ApplyRefundActivity's progress dialog, then shows a short operation-failed toast. The
 * value passed in is never read, so any error object is dropped.
 */
package unnamed;

import io.reactivex.functions.Consumer;

import android.widget.Toast;

import com.quaronia.gokudeli.R;
import com.quaronia.gokudeli.main.order.ApplyRefundActivity;

public final class RefundFailureConsumer implements Consumer {
    private final ApplyRefundActivity activity;

    public RefundFailureConsumer(ApplyRefundActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object o) {
        ApplyRefundActivity activity = this.activity;
        activity.hideProgressDialog();
        ToastHelper.makeText(activity, R.string.operate_failed, Toast.LENGTH_SHORT).show();
    }
}
