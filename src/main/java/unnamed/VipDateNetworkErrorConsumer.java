/*
 * Error handler for the date screen. It hides the progress dialog, then shows a short
 * network-error toast; an exception from either step goes to ErrorReporter instead of escaping the
 * stream.
 */
package unnamed;

import io.reactivex.functions.Consumer;

import android.widget.Toast;

import com.quaronia.gokudeli.R;
import com.quaronia.gokudeli.vip.SelectVipDateActivity;

public final class VipDateNetworkErrorConsumer implements Consumer {
  private final SelectVipDateActivity activity;

  public VipDateNetworkErrorConsumer(SelectVipDateActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void accept(Object throwable) {
    SelectVipDateActivity activity = this.activity;
    try {
      activity.hideProgressDialog();
      ToastHelper.makeText(activity, R.string.network_error, Toast.LENGTH_SHORT).show();
    } catch (Exception e) {
      ErrorReporter.report(e);
    }
  }

}
