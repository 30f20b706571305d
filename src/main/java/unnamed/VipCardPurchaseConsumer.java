/*
 * Handles the JSON reply to a VIP card purchase by its "code" field.
 */
package unnamed;

import io.reactivex.functions.Consumer;
import org.greenrobot.eventbus.EventBus;

import com.quaronia.gokudeli.R;
import com.quaronia.gokudeli.data.enumerable.RefreshMyVipCardListEvent;
import com.quaronia.gokudeli.data.events.RefreshMyVipCardEvent;
import com.quaronia.gokudeli.vip.SelectVipDateActivity;

import org.json.JSONObject;

public final class VipCardPurchaseConsumer implements Consumer {
  private final SelectVipDateActivity activity;

  public VipCardPurchaseConsumer(SelectVipDateActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void accept(Object _object) {
    SelectVipDateActivity activity = this.activity;
    JSONObject object = (JSONObject) _object;
    // optInt returns 0 when "code" is absent or not numeric, so such a reply takes the first
    // branch.
    int code = object.optInt("code");
    // On success, both refresh events are posted and the in-effect flag is stored before the
    // activity finishes.
    if (code == 0) {
      EventBus.getDefault().post(new RefreshMyVipCardEvent());
      EventBus.getDefault().post(new RefreshMyVipCardListEvent());
      PrefsHelper.putString("key_vip_card_ineffect", "yes");
      activity.finish();
    } else if (code == 200005) {
      activity.showTip(activity.getString(R.string.tip), activity.getString(R.string.vip_card_select_error));
    } else {
      activity.showTip(activity.getString(R.string.tip), activity.getString(R.string.operate_failed));
    }
  }

}
