/*
 * Click handler on the VIP identify fragment. When created enabled, it opens the date-selection
 * screen for the activated card; otherwise it does nothing.
 */
package unnamed;

import android.view.View;

import com.quaronia.gokudeli.main.order.VipIdentifyFragment;
import com.quaronia.gokudeli.vip.SelectVipDateActivity_;

public final class VipDateOpenClickListener implements View.OnClickListener {
    private final VipIdentifyFragment fragment;
    private final boolean enabled;

    @Override
    public final void onClick(View view) {
        if (this.enabled) {
            // activateData is read at click time, so it must already be set. The card id and day
            // interval are passed as strings, with type 2.
            SelectVipDateActivity_.intent(this.fragment.getActivity()).withType(2).withCardId(String.valueOf(this.fragment.activateData.membershipCardNumId)).withVipDay(String.valueOf(this.fragment.activateData.timeInterval)).start();
        }
    }

    public VipDateOpenClickListener(VipIdentifyFragment fragment, boolean enabled) {
        this.fragment = fragment;
        this.enabled = enabled;
    }
}
