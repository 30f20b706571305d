/*
 * Shows a computed VIP price. It stores the reply on the activity and fills the buy_vip_detail
 * format with the total interval, interval, price and unit.
 */
package unnamed;

import io.reactivex.functions.Consumer;

import com.quaronia.gokudeli.R;
import com.quaronia.gokudeli.vip.SelectVipDateActivity;
import com.quaronia.gokudeli.vip.data.CaculateVipPriceData;

public final class VipPriceConsumer implements Consumer {
  private final SelectVipDateActivity activity;

  public VipPriceConsumer(SelectVipDateActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void accept(Object _data) {
    SelectVipDateActivity activity = this.activity;
    CaculateVipPriceData data = (CaculateVipPriceData) _data;
    // priceData is set before formatting, because the unit argument is read back from it.
    activity.priceData = data;
    activity.priceText.setText(String.format(activity.getString(R.string.buy_vip_detail),
        String.valueOf(data.totalTimeInterval), data.timeInterval, data.price,
        activity.priceData.unit));
  }

}
