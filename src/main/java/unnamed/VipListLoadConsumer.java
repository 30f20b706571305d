/*
 * Receives the VIP list reply for BuyVipActivity, hides its progress dialog and hands the
 * converted items to the adapter.
 */
package unnamed;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import com.quaronia.gokudeli.vip.BuyVipActivity;
import com.quaronia.gokudeli.vip.data.VipListData;

import java.util.List;

public final class VipListLoadConsumer implements Consumer {
  private final BuyVipActivity activity;

  public VipListLoadConsumer(BuyVipActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void accept(Object _data) {
    BuyVipActivity activity = this.activity;
    VipListData data = (VipListData) _data;
    try {
      activity.hideProgressDialog();
      // Each entry of data.list goes through wrapListBean and is collected with blockingGet, so
      // the adapter gets one list in source order.
      List list = (List) Observable.fromIterable(data.list).map(BuyVipActivity::wrapListBean).toList().blockingGet();
      activity.adapter.update(list);
    } catch (Exception e) {
      ErrorReporter.report(e);
    }
  }

}
