/*
 * Rx success handler for card identification: it stores the activation data on the activity, shows
 * the success dialog and clears the password field.
 */
package unnamed;

import io.reactivex.functions.Consumer;

import com.quaronia.gokudeli.R;
import com.quaronia.gokudeli.identifycard.IdentifyCardActivity;
import com.quaronia.gokudeli.main.order.data.VipActivateData;

public final class IdentifyCardSuccessConsumer implements Consumer {
    private final IdentifyCardActivity activity;

    @Override
    public final void accept(Object value) {
        // Stored before the dialog opens, because ActivateVipClickListener reads vipActivateData
        // when it navigates.
        this.activity.vipActivateData = (VipActivateData)value;
        this.activity.showDialog(this.activity.getString(R.string.tip), this.activity.getString(R.string.identify_success), true);
        this.activity.passwordInput.setText("");
    }

    public IdentifyCardSuccessConsumer(IdentifyCardActivity activity) {
        this.activity = activity;
    }
}
