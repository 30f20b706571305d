/*
 * Consumes a JSON response on ShowVipCardActivity and shows the coupon row only when
 * data.available parses to a positive integer and the activity's cashCoupon flag equals "yes",
 * ignoring case. In that case the count and currency are highlighted inside the formatted message;
 * in every other case the row is gone.
 */
package unnamed;

import io.reactivex.functions.Consumer;

import android.graphics.Color;
import android.view.View;

import com.quaronia.gokudeli.R;
import com.quaronia.gokudeli.vip.ShowVipCardActivity;

import org.json.JSONObject;

/**
 * 有无可用优惠券
 */

public final class AvailableCouponHandler implements Consumer {
    private final ShowVipCardActivity activity;

    public AvailableCouponHandler(ShowVipCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object value) {
        ShowVipCardActivity activity = this.activity;
        JSONObject data = (JSONObject) value;
        // When data is absent, optJSONObject returns null and this line throws. When available is
        // absent, optString gives an empty string and the next parseInt throws. Either way
        // visibility is left as it was.
        String available = data.optJSONObject("data").optString("available");
        int availableCount = Integer.parseInt(available);
        if (availableCount > 0 && "yes".equalsIgnoreCase(activity.cashCoupon)) {
            activity.couponLayout.setVisibility(View.VISIBLE);
            int color = Color.parseColor("#002F00");
            String availableStr = String.format(activity.getString(R.string.can_use_coupon), String.valueOf(availableCount), activity.currency);
            String tipStr = availableCount + activity.currency;
            activity.canUseCouponText.setText(CardNumberFormatter.highlightText(color, availableStr, tipStr));
        } else {
            activity.couponLayout.setVisibility(View.GONE);
        }
    }
}
