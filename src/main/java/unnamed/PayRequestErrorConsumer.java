package unnamed;

import io.reactivex.functions.Consumer;

import com.quaronia.gokudeli.R;
import com.quaronia.gokudeli.pay.PayActivity;

/**
 * Error handler for a payment-screen request. It shows a short network-error toast and leaves the
 * progress dialog and all other state untouched.
 */
public final class PayRequestErrorConsumer implements Consumer {
    private final PayActivity activity;

    @Override
    public final void accept(Object obj) {
        ToastHelper.makeText(this.activity, R.string.network_error, 0).show();
    }

    public PayRequestErrorConsumer(PayActivity payActivity) {
        this.activity = payActivity;
    }
}
