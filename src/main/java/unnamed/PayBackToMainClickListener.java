package unnamed;

import android.view.View;

import com.quaronia.gokudeli.main.MainActivity_;
import com.quaronia.gokudeli.pay.PayActivity;

/**
 * Click handler on the payment screen. It starts the main activity with index 1 set on its intent
 * builder; the payment activity itself is not finished here.
 */
public final class PayBackToMainClickListener implements View.OnClickListener {
    private final PayActivity activity;

    @Override
    public final void onClick(View view) {
        MainActivity_.intent(this.activity).setIndex(1).start();
    }

    public PayBackToMainClickListener(PayActivity payActivity) {
        this.activity = payActivity;
    }
}
