/*
 * Ignores its input, shows the network_error toast, then hides the progress dialog that
 * NewUserWealClickListener showed before the new-user gift request.
 */
package unnamed;

import io.reactivex.functions.Consumer;

import com.quaronia.gokudeli.R;
import com.quaronia.gokudeli.activities.NewUserWealActivity;

final class NewUserWealErrorConsumer implements Consumer {
  private final NewUserWealActivity activity;

  @Override
  public final void accept(Object value) {
    NewUserWealActivity activity = this.activity;
    ToastHelper.makeText(activity, R.string.network_error, 0).show();
    activity.hideProgressDialog();
  }

  NewUserWealErrorConsumer(NewUserWealActivity activity) {
    this.activity = activity;
  }
}
