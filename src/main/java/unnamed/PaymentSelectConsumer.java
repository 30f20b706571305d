/*
 * Starts the payment once the server returns a Payment. The activity's selectedPayType picks the
 * strategy, the activity is registered as the strategy listener, and pay() is called.
 */
package unnamed;

import io.reactivex.functions.Consumer;

import com.quaronia.gokudeli.pay.PayActivity;
import com.quaronia.gokudeli.pay.data.Payment;

public final class PaymentSelectConsumer implements Consumer {
    private final PayActivity activity;

    @Override
    public final void accept(Object obj) {
        PayStrategy strategy;
        PayActivity payActivity = this.activity;
        Payment payment = (Payment) obj;
        // "wechat" selects the WeChat strategy. "alipay" and every other value fall back to
        // Alipay. A null selectedPayType makes this string switch throw NullPointerException.
        switch (payActivity.selectedPayType) {
            case "alipay":
                strategy = new AlipayStrategy(payActivity, payment);
                break;
            case "wechat":
                strategy = new WechatPayStrategy(payActivity, payment);
                break;
            default:
                strategy = new AlipayStrategy(payActivity, payment);
                break;
        }
        PayStrategy.setListener(payActivity);
        strategy.pay();
    }

    public PaymentSelectConsumer(PayActivity payActivity) {
        this.activity = payActivity;
    }
}
