/*
 * Consumes the ConsumeData of a successful coupon use and switches ShowVipCardActivity into its
 * used state. It hides the progress dialog, scan prompt, coupon row and use-record text, and shows
 * the success image. It then fills the amount, order id, coupon price and time texts and may show
 * the invite image. Last, it posts RefreshMyVipCardEvent on the default EventBus so subscribers
 * reload the card.
 */
package unnamed;

import io.reactivex.functions.Consumer;
import org.greenrobot.eventbus.EventBus;

import android.view.View;

import com.quaronia.gokudeli.R;
import com.quaronia.gokudeli.data.events.RefreshMyVipCardEvent;
import com.quaronia.gokudeli.main.order.data.ConsumeData;
import com.quaronia.gokudeli.vip.ShowVipCardActivity;

/**
 * 使用优惠券成功
 */

public final class CouponUseSuccessHandler implements Consumer {
    private final ShowVipCardActivity activity;

    public CouponUseSuccessHandler(ShowVipCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object value) {
        ShowVipCardActivity activity = this.activity;
        ConsumeData consumeData = (ConsumeData) value;
        activity.hideProgressDialog();
        activity.useRecordText.setVisibility(View.GONE);
        activity.useSuccessImage.setVisibility(View.VISIBLE);
        // The selected state of canUseCouponText decides whether the use summary and the coupon
        // details appear; when it is not selected, both are hidden.
        if (activity.canUseCouponText.isSelected()) {
            activity.useLayout.setVisibility(View.VISIBLE);
            activity.couponDetailLayout.setVisibility(View.VISIBLE);
        } else {
            activity.useLayout.setVisibility(View.GONE);
            activity.couponDetailLayout.setVisibility(View.GONE);
        }
        activity.clickScanText.setVisibility(View.GONE);
        activity.couponLayout.setVisibility(View.GONE);
        // The argument order must match the placeholders in already_use_coupon: coupon price,
        // currency, paid price, currency.
        activity.useText.setText(String.format(activity.getString(R.string.already_use_coupon), String.valueOf
                (consumeData.cashCouponPrice), activity.currency, String.valueOf(consumeData.payPrice), activity
                .currency));
        activity.orderIdText.setText(String.format(activity.getString(R.string.order_id), consumeData.consumeId));
        activity.couponPriceText.setText(String.format(activity.getString(R.string.coupon_money), String.valueOf
                (consumeData.cashCouponPrice), activity.currency));
        activity.timeText.setText(String.format(activity.getString(R.string.use_coupon_time), consumeData.date));
        String isChina = PrefsHelper.getString("key_is_china", "");
        // The preference defaults to an empty string, so an unset key counts as not "yes" and the
        // invite image is shown. The animator starts only if the activity created one.
        if (!"yes".equalsIgnoreCase(isChina)) {
            activity.inviteFriendImage.setVisibility(View.VISIBLE);
            if (activity.inviteAnimator != null) {
                activity.inviteAnimator.start();
            }
        }
        // 通知刷新VIP卡
        EventBus.getDefault().post(new RefreshMyVipCardEvent());
    }
}
