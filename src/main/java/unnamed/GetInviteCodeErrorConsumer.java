/*
 * Consumer that ignores the value it receives, hides GetInviteCodeActivity's progress dialog and
 * shows the network_error toast; every incoming value gets this same handling.
 */
package unnamed;

import io.reactivex.functions.Consumer;

import com.quaronia.gokudeli.R;
import com.quaronia.gokudeli.activities.GetInviteCodeActivity;

public final class GetInviteCodeErrorConsumer implements Consumer {
  private final GetInviteCodeActivity activity;

  @Override
  public final void accept(Object value) {
    GetInviteCodeActivity activity = this.activity;
    activity.hideProgressDialog();
    ToastHelper.makeText(activity, R.string.network_error, 0).show();
  }

  public GetInviteCodeErrorConsumer(GetInviteCodeActivity activity) {
    this.activity = activity;
  }
}
