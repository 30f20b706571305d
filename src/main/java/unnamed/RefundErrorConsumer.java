/*
 * Shows a short network error toast on ApplyRefundActivity for any value it receives. The value is
 * never read and no other state changes.
 */
package unnamed;

import io.reactivex.functions.Consumer;

import android.widget.Toast;

import com.quaronia.gokudeli.R;
import com.quaronia.gokudeli.main.order.ApplyRefundActivity;

public final class RefundErrorConsumer implements Consumer {
    private final ApplyRefundActivity activity;

    public RefundErrorConsumer(ApplyRefundActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object o) {
        ToastHelper.makeText(activity, R.string.network_error, Toast.LENGTH_SHORT).show();
    }
}
