/*
 * Rx error handler for card identification that turns a failure into a dialog or a toast on
 * IdentifyCardActivity.
 */
package unnamed;

import io.reactivex.functions.Consumer;

import com.quaronia.common.network.ApiRequestException;
import com.quaronia.gokudeli.R;
import com.quaronia.gokudeli.identifycard.IdentifyCardActivity;

public final class IdentifyCardErrorConsumer implements Consumer {
    private final IdentifyCardActivity activity;

    @Override
    public final void accept(Object value) {
        // The server's code (or the throwable's message) picks the answer. Unmatched codes fall
        // back to the network-error toast.
        Throwable e = (Throwable)value;
        // API errors use their numeric code, and other throwables use their message. A null
        // message becomes "null" and gets the network-error toast. Example: an ApiRequestException
        // with code 100100 becomes "100100" and shows the input-error toast.
        String errorCode = e instanceof ApiRequestException ? String.valueOf(((ApiRequestException) e).code) : String.valueOf(e.getMessage());
        if (errorCode.equals("200011")) {
            // Code 200011 gets the card-already-activated dialog rather than a toast.
            this.activity.showDialog(this.activity.getString(R.string.tip), this.activity.getString(R.string.vip_card_already_activate), false);
        } else if (errorCode.equals("100100")) {
            ToastHelper.makeText(this.activity, R.string.vip_card_input_error, 0).show();
        } else {
            ToastHelper.makeText(this.activity, R.string.network_error, 0).show();
        }

    }

    public IdentifyCardErrorConsumer(IdentifyCardActivity activity) {
        this.activity = activity;
    }
}
