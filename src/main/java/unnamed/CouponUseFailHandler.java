/*
 * Error consumer for a coupon use: it dismisses the activity's progress dialog, then shows a tip
 * dialog with the fixed failure message. The value passed in is ignored, so every failure reads
 * the same.
 */
package unnamed;

import io.reactivex.functions.Consumer;

import com.quaronia.gokudeli.R;
import com.quaronia.gokudeli.vip.ShowVipCardActivity;

/**
 * 使用优惠券错误
 */

public final class CouponUseFailHandler implements Consumer {
    private final ShowVipCardActivity activity;

    public CouponUseFailHandler(ShowVipCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object it) {
        ShowVipCardActivity activity = this.activity;
        activity.hideProgressDialog();
        activity.showTipDialog(activity.getString(R.string.tip), activity.getString(R.string
                .vip_card_use_fail), false);
    }
}
