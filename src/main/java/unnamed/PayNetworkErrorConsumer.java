package unnamed;

import io.reactivex.functions.Consumer;

import com.quaronia.gokudeli.R;
import com.quaronia.gokudeli.pay.PayActivity;

public final class PayNetworkErrorConsumer implements Consumer {
    private final PayActivity activity;

    @Override
    public final void accept(Object obj) {
        // Every request failure hides the progress of the card payment and shows the network
        // error toast; the error object is never inspected.
        this.activity.hideProgressDialog();
        ToastHelper.makeText(this.activity, R.string.network_error, 0).show();
    }

    public PayNetworkErrorConsumer(PayActivity payActivity) {
        this.activity = payActivity;
    }
}
