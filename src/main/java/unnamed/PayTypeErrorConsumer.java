package unnamed;

import io.reactivex.functions.Consumer;

import com.quaronia.gokudeli.R;
import com.quaronia.gokudeli.pay.PayActivity;

/**
 * Error handler for loading payment types. It shows a short network-error toast on the payment
 * screen and ignores the error value itself.
 */
public final class PayTypeErrorConsumer implements Consumer {
    private final PayActivity activity;

    @Override
    public final void accept(Object obj) {
        ToastHelper.makeText(this.activity, R.string.network_error, 0).show();
    }

    public PayTypeErrorConsumer(PayActivity payActivity) {
        this.activity = payActivity;
    }
}
