package unnamed;

import io.reactivex.functions.Consumer;

import com.quaronia.gokudeli.R;
import com.quaronia.gokudeli.main.order.VipIdentifyFragment;
import com.quaronia.gokudeli.main.order.data.VipActivateData;

/**
 * On successful activation, the returned VipActivateData is stored on the fragment, the success
 * dialog opens, and the password field is cleared.
 */
public final class VipActivateSuccessConsumer implements Consumer {
    private final VipIdentifyFragment fragment;

    @Override
    public final void accept(Object obj) {
        // activateData is stored first because the date-selection click handler reads its card id
        // and day interval.
        fragment.activateData = (VipActivateData) obj;
        fragment.showPasswordDialog(fragment.getString(R.string.tip), fragment.getString(R.string.vip_card_activate_sucess), true);
        fragment.passwordInput.setText("");
    }

    public VipActivateSuccessConsumer(VipIdentifyFragment fragment) {
        this.fragment = fragment;
    }
}
