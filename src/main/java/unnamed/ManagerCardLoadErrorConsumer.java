/*
 * Error handler for the card-management screen. It ignores the error it receives and shows a short
 * network-error toast on that activity.
 */
package unnamed;

import io.reactivex.functions.Consumer;

import com.quaronia.gokudeli.R;
import com.quaronia.gokudeli.pay.ManagerCardActivity;

public final class ManagerCardLoadErrorConsumer implements Consumer {
    private final ManagerCardActivity activity;

    @Override
    public final void accept(Object obj) {
        ToastHelper.makeText(this.activity, R.string.network_error, 0).show();
    }

    public ManagerCardLoadErrorConsumer(ManagerCardActivity managerCardActivity) {
        this.activity = managerCardActivity;
    }
}
