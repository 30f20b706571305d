package unnamed;

import io.reactivex.functions.Consumer;

import com.quaronia.common.network.ApiRequestException;
import com.quaronia.gokudeli.R;
import com.quaronia.gokudeli.main.order.VipIdentifyFragment;

/**
 * Handles a failed VIP-card activation on the identify fragment. Two known server codes each get
 * an explanatory dialog; anything else gets the network-error toast.
 */
public final class VipActivateErrorConsumer implements Consumer {
    private final VipIdentifyFragment fragment;

    @Override
    public final void accept(Object obj) {
        // An ApiRequestException is matched by its numeric code turned into text, and any other
        // Throwable by its message. For example, code 200011 becomes "200011" and shows the
        // already-activated dialog.
        String message = obj instanceof ApiRequestException ? String.valueOf(((ApiRequestException) obj).code) : ((Throwable) obj).getMessage();
        if ("200011".equals(message)) {
            fragment.showPasswordDialog(fragment.getString(R.string.tip), fragment.getString(R.string.vip_card_already_activate), false);
        } else if ("100100".equals(message)) {
            fragment.showPasswordDialog(fragment.getString(R.string.tip), fragment.getString(R.string.vip_card_input_error), false);
        } else {
            ToastHelper.makeText(fragment.getContext(), R.string.network_error, 0).show();
        }
    }

    public VipActivateErrorConsumer(VipIdentifyFragment fragment) {
        this.fragment = fragment;
    }
}
