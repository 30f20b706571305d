/*
 * Hides ApplyRefundActivity's progress dialog and shows a dialog built from two string resources
 * that cannot be cancelled. Its positive button uses RefundFinishClickListener, which posts
 * refresh events and closes the activity.
 */
package unnamed;

import io.reactivex.functions.Consumer;

import android.text.TextUtils;

import com.quaronia.gokudeli.R;
import com.quaronia.gokudeli.main.order.ApplyRefundActivity;

public final class RefundSuccessConsumer implements Consumer {
    private final ApplyRefundActivity activity;

    public RefundSuccessConsumer(ApplyRefundActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object o) {
        ApplyRefundActivity activity = this.activity;
        activity.hideProgressDialog();
        String tipInfo = activity.getString(R.string.tip);
        String messageInfo = activity.getString(R.string.refund_success_tip);
        // The dialog appears if either string is non-empty, and an empty title falls back to the
        // message. For example, a tip of "" and a message of "Done" gives "Done" as both title and
        // message.
        if (!TextUtils.isEmpty(messageInfo) || !TextUtils.isEmpty(tipInfo)) {
            if (TextUtils.isEmpty(tipInfo)) {
                tipInfo = messageInfo;
            }
            DialogHelper.Builder dialogBuilder = DialogHelper.createBuilder(activity.getSupportFragmentManager());
            dialogBuilder.title = tipInfo;
            dialogBuilder.message = messageInfo;
            dialogBuilder.cancelable = false;
            dialogBuilder.canceledOnTouchOutside = false;
            dialogBuilder.positiveListener = new RefundFinishClickListener(activity);
            dialogBuilder.show();
        }
    }
}
