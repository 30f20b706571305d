/*
 * Error handler for BuyVipActivity. It hides the progress dialog, then shows a short network-error
 * toast; any exception from these steps is reported instead of thrown.
 */
package unnamed;

import io.reactivex.functions.Consumer;

import android.widget.Toast;

import com.quaronia.gokudeli.R;
import com.quaronia.gokudeli.vip.BuyVipActivity;

public final class VipNetworkErrorConsumer implements Consumer {
  private final BuyVipActivity activity;

  public VipNetworkErrorConsumer(BuyVipActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void accept(Object throwable) {
    BuyVipActivity activity = this.activity;
    try {
      activity.hideProgressDialog();
      ToastHelper.makeText(activity, R.string.network_error, Toast.LENGTH_SHORT).show();
    } catch (Exception e) {
      ErrorReporter.report(e);
    }
  }

}
