/*
 * Opens WebViewActivityV2 from the BuyVipItem's context with the service title and the URL stored
 * under key_service. That URL is an empty string when the key is unset.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.quaronia.gokudeli.R;
import com.quaronia.gokudeli.base.activities.WebViewActivityV2;
import com.quaronia.gokudeli.vip.view.BuyVipItem;

/**
 * 查看服务协议
 */

public final class ServiceClickListener implements View.OnClickListener {
	public ServiceClickListener(BuyVipItem buyVipItem) {
		this.buyVipItem = buyVipItem;
	}

	private final BuyVipItem buyVipItem;

	@Override
	public final void onClick(View view) {
		BuyVipItem buyVipItem = this.buyVipItem;
		Intent intent = new Intent(buyVipItem.getContext(), WebViewActivityV2.class);
		intent.putExtra("title", buyVipItem.getContext().getString(R.string.service_title));
		intent.putExtra("url", PrefsHelper.getString("key_service", ""));
		// No FLAG_ACTIVITY_NEW_TASK is added, so the item's context must be one that can start
		// activities directly.
		buyVipItem.getContext().startActivity(intent);
	}
}
