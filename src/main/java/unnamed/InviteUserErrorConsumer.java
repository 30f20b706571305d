/*
 * Consumer for InviteUserActivity that ignores the value it receives, hides the progress dialog
 * and shows the network_error toast for every incoming value.
 */
package unnamed;

import io.reactivex.functions.Consumer;

import com.quaronia.gokudeli.R;
import com.quaronia.gokudeli.activities.InviteUserActivity;

public final class InviteUserErrorConsumer implements Consumer {
  private final InviteUserActivity activity;

  @Override
  public final void accept(Object value) {
    InviteUserActivity activity = this.activity;
    activity.hideProgressDialog();
    ToastHelper.makeText(activity, R.string.network_error, 0).show();
  }

  public InviteUserErrorConsumer(InviteUserActivity activity) {
    this.activity = activity;
  }
}
