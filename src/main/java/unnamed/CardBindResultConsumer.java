/*
 * Handles the server's JSON reply to binding a card on the card-management screen. Success closes
 * the screen with RESULT_OK. Any other reply shows the network-error toast and keeps the screen
 * open.
 */
package unnamed;

import android.app.Activity;

import io.reactivex.functions.Consumer;

import com.quaronia.gokudeli.R;
import com.quaronia.gokudeli.pay.ManagerCardActivity;

import org.json.JSONObject;

public final class CardBindResultConsumer implements Consumer {
    private final ManagerCardActivity activity;

    @Override
    public final void accept(Object obj) {
        ManagerCardActivity managerCardActivity = this.activity;
        // A missing code reads as -1 and counts as failure. On code 0 the screen closes with
        // RESULT_OK.
        if (((JSONObject) obj).optInt("code", -1) == 0) {
            managerCardActivity.setResult(Activity.RESULT_OK);
            managerCardActivity.finish();
            // This return stops the error toast from also being shown after finish.
            return;
        }
        ToastHelper.makeText(managerCardActivity, R.string.network_error, 0).show();
    }

    public CardBindResultConsumer(ManagerCardActivity managerCardActivity) {
        this.activity = managerCardActivity;
    }
}
