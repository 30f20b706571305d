/*
 * Error handler for a VIP card request. It ignores the throwable and shows a short network-error
 * toast on the activity, without hiding any progress dialog.
 */
package unnamed;

import io.reactivex.functions.Consumer;

import android.widget.Toast;

import com.quaronia.gokudeli.R;
import com.quaronia.gokudeli.vip.SelectVipDateActivity;

public final class VipCardErrorConsumer implements Consumer {
  private final SelectVipDateActivity activity;

  public VipCardErrorConsumer(SelectVipDateActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void accept(Object _throwable) {
    ToastHelper.makeText(this.activity, R.string.network_error, Toast.LENGTH_SHORT).show();
  }

}
