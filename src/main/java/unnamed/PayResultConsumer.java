/*
 * Handles the JSON reply to a payment request. The progress dialog is dismissed first. Then code 0
 * opens a message dialog titled with the tip string saying the payment succeeded, and any other
 * code shows a pay-fail toast.
 */
package unnamed;

import io.reactivex.functions.Consumer;

import com.quaronia.gokudeli.R;
import com.quaronia.gokudeli.pay.PayActivity;

import org.json.JSONObject;

public final class PayResultConsumer implements Consumer {
    private final PayActivity activity;

    @Override
    public final void accept(Object obj) {
        PayActivity payActivity = this.activity;
        JSONObject jSONObject = (JSONObject) obj;
        payActivity.hideProgressDialog();
        // A reply without a code reads as -1 and takes the failure branch.
        if (jSONObject.optInt("code", -1) == 0) {
            payActivity.showMessage(payActivity.getString(R.string.tip), payActivity.getString(R.string.pay_success));
        } else {
            ToastHelper.makeText(payActivity, payActivity.getString(R.string.pay_fail), 0).show();
        }
    }

    public PayResultConsumer(PayActivity payActivity) {
        this.activity = payActivity;
    }
}
