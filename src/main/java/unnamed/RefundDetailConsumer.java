package unnamed;

import io.reactivex.functions.Consumer;

import com.quaronia.gokudeli.main.order.ApplyRefundActivity;
import com.quaronia.gokudeli.main.order.data.VipCardDetailData;

/**
 * Fills the refund screen from card detail data.
 */
public final class RefundDetailConsumer implements Consumer {
    private final ApplyRefundActivity activity;

    public RefundDetailConsumer(ApplyRefundActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object o) {
        ApplyRefundActivity activity = this.activity;
        VipCardDetailData data = (VipCardDetailData) o;
        // A null field or an unparseable time stops the remaining setters. Views already set keep
        // their new text.
        try {
            // Price and unit are joined with no space, e.g. "30" and "USD" give "30USD".
            activity.priceView.setText(String.format("%s%s", data.membershipCard.price, data.membershipCard.priceUnit));
            activity.orderIdView.setText(data.membershipCardNum.orderId);
            activity.orderSourceView.setText(data.membershipCardNum.orderSource);
            // tradeTime is read as seconds, e.g. "1500000000" becomes 1500000000000 ms.
            long tradeTime = Long.parseLong(data.membershipCardNum.tradeTime) * 1000;
            String tradeTimeText = CardNumberFormatter.formatDate(tradeTime, "yyyy-MM-dd HH:mm:ss");
            activity.tradeTimeView.setText(tradeTimeText);
            activity.refundMoneyView.setText(String.format("%s%s", data.membershipCardNum.refundMoney, data.membershipCardNum.refundUnit));
        } catch (Exception ex) {
            ErrorReporter.report(ex);
        }
    }
}
