/*
 * Used when a price request fails. It clears priceData and shows "0" for all three numbers, with
 * the activity's own unit because there is no reply to read one from.
 */
package unnamed;

import io.reactivex.functions.Consumer;

import com.quaronia.gokudeli.R;
import com.quaronia.gokudeli.vip.SelectVipDateActivity;

public final class VipPriceResetConsumer implements Consumer {
  private final SelectVipDateActivity activity;

  public VipPriceResetConsumer(SelectVipDateActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void accept(Object throwable) {
    SelectVipDateActivity activity = this.activity;
    activity.priceData = null;
    activity.priceText.setText(String.format(activity.getString(R.string.buy_vip_detail), "0", "0", "0",
        activity.unit));
  }

}
