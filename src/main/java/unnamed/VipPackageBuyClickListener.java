package unnamed;

import android.view.View;

import com.quaronia.gokudeli.vip.SelectVipDateActivity_;
import com.quaronia.gokudeli.vip.data.VipListData;
import com.quaronia.gokudeli.vip.view.BuyVipItem;

/**
 * 点击VIP套餐
 */

public final class VipPackageBuyClickListener implements View.OnClickListener {
	private final BuyVipItem buyVipItem;

	public VipPackageBuyClickListener(BuyVipItem buyVipItem, VipListData.ListBean listBean) {
		this.buyVipItem = buyVipItem;
		this.listBean = listBean;
	}

	private final VipListData.ListBean listBean;

	/**
	 * Opens date selection with type 1 and this package's unit and interval. The package is
	 * fixed at construction, so rebinding the item needs a new listener.
	 */
	@Override
	public final void onClick(View view) {
		BuyVipItem buyVipItem = this.buyVipItem;
		VipListData.ListBean listBean = this.listBean;
		SelectVipDateActivity_.intent(buyVipItem.getContext())
				.withType(1)
				.withUnit(listBean.unit)
				.withVipDay(listBean.timeInterval)
				.start();
	}
}
