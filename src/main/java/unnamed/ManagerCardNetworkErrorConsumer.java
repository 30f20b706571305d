/*
 * Error handler for the card-management screen. Whatever error arrives, it shows a short
 * network-error toast on the activity and changes no other state.
 */
package unnamed;

import io.reactivex.functions.Consumer;

import com.quaronia.gokudeli.R;
import com.quaronia.gokudeli.pay.ManagerCardActivity;

public final class ManagerCardNetworkErrorConsumer implements Consumer {
    private final ManagerCardActivity activity;

    @Override
    public final void accept(Object obj) {
        ToastHelper.makeText(this.activity, R.string.network_error, 0).show();
    }

    public ManagerCardNetworkErrorConsumer(ManagerCardActivity managerCardActivity) {
        this.activity = managerCardActivity;
    }
}
