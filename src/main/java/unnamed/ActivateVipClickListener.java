/*
 * Click handler on the card-identification screen. When built with shouldNavigate true, a click
 * opens the VIP date selection screen with type 2, the activated card's id and its day count, then
 * closes the identification screen. When built with false, a click does nothing.
 */
package unnamed;

import android.view.View;

import com.quaronia.gokudeli.identifycard.IdentifyCardActivity;
import com.quaronia.gokudeli.vip.SelectVipDateActivity_;

public final class ActivateVipClickListener implements View.OnClickListener {
    private final IdentifyCardActivity activity;
    private final boolean shouldNavigate;

    @Override
    public final void onClick(View v) {
        // vipActivateData must already be set (IdentifyCardSuccessConsumer assigns it). Finishing
        // after start removes the identification screen from the back stack.
        if (this.shouldNavigate) {
            SelectVipDateActivity_.intent(this.activity).withType(2).withCardId(String.valueOf(this.activity.vipActivateData.membershipCardNumId)).withVipDay(String.valueOf(this.activity.vipActivateData.timeInterval)).start();
            this.activity.finish();
        }

    }

    public ActivateVipClickListener(IdentifyCardActivity activity, boolean shouldNavigate) {
        this.activity = activity;
        this.shouldNavigate = shouldNavigate;
    }
}
