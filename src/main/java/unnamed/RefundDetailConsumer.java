/*
 * Fills ApplyRefundActivity's order detail views from a VipCardDetailData result. It shows the
 * price and refund amount, each joined with its unit, plus the order id, the platform and a
 * formatted pay time.
 */
package unnamed;

import io.reactivex.functions.Consumer;

import com.quaronia.gokudeli.main.order.ApplyRefundActivity;
import com.quaronia.gokudeli.main.order.data.VipCardDetailData;

public final class RefundDetailConsumer implements Consumer {
    private final ApplyRefundActivity activity;

    public RefundDetailConsumer(ApplyRefundActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object o) {
        ApplyRefundActivity activity = this.activity;
        VipCardDetailData data = (VipCardDetailData) o;
        // Any exception, such as a null nested object or a non-numeric pay_time, goes to
        // ErrorReporter. Views already set before the failure keep their new text.
        try {
            activity.priceView.setText(String.format("%s%s", data.membership_card.price, data.membership_card.unit));
            activity.orderIdView.setText(data.membership_card_num.order_id);
            activity.orderSourceView.setText(data.membership_card_num.platform);
            // pay_time is parsed as seconds and scaled by 1000; for example, "1600000000" gives
            // 1600000000000 before formatting.
            long tradeTime = Long.parseLong(data.membership_card_num.pay_time) * 1000;
            String tradeTimeText = CardNumberFormatter.formatDate(tradeTime, "yyyy-MM-dd HH:mm:ss");
            activity.tradeTimeView.setText(tradeTimeText);
            activity.refundMoneyView.setText(String.format("%s%s", data.membership_card_num.pay_price, data.membership_card_num.unit));
        } catch (Exception ex) {
            ErrorReporter.report(ex);
        }
    }
}
