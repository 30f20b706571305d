/*
 * Handles a failed operation on the add-card screen. The error it receives is ignored, the
 * activity's progress dialog is dismissed, and a short operate-failed toast is shown on that
 * activity.
 */
package unnamed;

import io.reactivex.functions.Consumer;

import com.quaronia.gokudeli.R;
import com.quaronia.gokudeli.pay.AddCardActivity;

public final class AddCardFailureConsumer implements Consumer {
    private final AddCardActivity activity;

    @Override
    public final void accept(Object obj) {
        AddCardActivity addCardActivity = this.activity;
        addCardActivity.hideProgressDialog();
        ToastHelper.makeText(addCardActivity, R.string.operate_failed, 0).show();
    }

    public AddCardFailureConsumer(AddCardActivity addCardActivity) {
        this.activity = addCardActivity;
    }
}
