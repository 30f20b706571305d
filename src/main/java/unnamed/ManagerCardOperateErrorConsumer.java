/*
 * Error handler for the card-management screen. It ignores the error value and shows a short
 * operate-failed toast on the activity.
 */
package unnamed;

import io.reactivex.functions.Consumer;

import com.quaronia.gokudeli.R;
import com.quaronia.gokudeli.pay.ManagerCardActivity;

public final class ManagerCardOperateErrorConsumer implements Consumer {
    private final ManagerCardActivity activity;

    @Override
    public final void accept(Object obj) {
        ToastHelper.makeText(this.activity, R.string.operate_failed, 0).show();
    }

    public ManagerCardOperateErrorConsumer(ManagerCardActivity managerCardActivity) {
        this.activity = managerCardActivity;
    }
}
