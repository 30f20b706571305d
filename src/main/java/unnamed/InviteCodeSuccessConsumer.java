/*
 * Reads the JSON reply of the invite code request, after first hiding GetInviteCodeActivity's
 * progress dialog.
 */
package unnamed;

import io.reactivex.functions.Consumer;

import com.quaronia.gokudeli.R;
import com.quaronia.gokudeli.activities.GetInviteCodeActivity;
import com.quaronia.gokudeli.main.mine.MyCouponActivity_;

import org.json.JSONObject;

public final class InviteCodeSuccessConsumer implements Consumer {
  private final GetInviteCodeActivity activity;

  @Override
  public final void accept(Object value) {
    GetInviteCodeActivity activity = this.activity;
    JSONObject jSONObject = (JSONObject) value;
    activity.hideProgressDialog();
    // A reply without a code key shows nothing. Code 0 toasts success, opens MyCouponActivity_
    // with showToast true, finishes the activity and returns early, so the error toast is skipped.
    if (jSONObject.has("code")) {
      if (jSONObject.optInt("code") == 0) {
        ToastHelper.makeText(activity, R.string.get_invite_code_success, 0).show();
        MyCouponActivity_.intent(activity).showToast(true).start();
        activity.finish();
        return;
      }
      // Any other code, such as 3, shows error_invite_code and leaves the activity open.
      ToastHelper.makeText(activity, R.string.error_invite_code, 0).show();
    }
  }

  public InviteCodeSuccessConsumer(GetInviteCodeActivity activity) {
    this.activity = activity;
  }
}
