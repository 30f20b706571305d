/*
 * Stores the VIP card's isEffect flag in preferences under key_vip_card_ineffect. The VIP button
 * then reads as show-card when the flag is "yes" and as buy-VIP otherwise.
 */
package unnamed;

import io.reactivex.functions.Consumer;

import com.quaronia.gokudeli.R;
import com.quaronia.gokudeli.main.home.data.VipIneffectData;
import com.quaronia.gokudeli.shopdetail.ShopDetailActivity;

public final class VipStatusCallback implements Consumer {

	private final ShopDetailActivity activity;

	public VipStatusCallback(ShopDetailActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void accept(Object t) {
		VipIneffectData data = (VipIneffectData) t;
		PrefsHelper.putString("key_vip_card_ineffect", data.isEffect);
		if (data.isEffect.equals("yes")) {
			activity.vipCardButton.setText(R.string.show_vip_card);
		} else {
			activity.vipCardButton.setText(R.string.buy_vip);
		}
	}
}
