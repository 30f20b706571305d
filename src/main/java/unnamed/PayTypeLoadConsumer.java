/*
 * Applies loaded payment-type data to the payment screen. The supported card brands decide whether
 * the add-card text is shown and which brand icons appear. The payment methods are copied into the
 * activity's payMethods, one of them is marked selected, and the first stripe method gets its
 * saved card details decrypted into its fields. cardAdded is reset on every load and records
 * whether a stripe method was found; it chooses the add-card text and whether the card layout is
 * shown.
 */
package unnamed;

import io.reactivex.functions.Consumer;

import android.util.Base64;

import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.gokudeli.R;
import com.quaronia.gokudeli.pay.PayActivity;
import com.quaronia.gokudeli.pay.data.PayTypeData;

import java.util.ArrayList;
import java.util.List;

public final class PayTypeLoadConsumer implements Consumer {
    private final PayActivity activity;

    @Override
    public final void accept(Object obj) throws Exception {
        PayTypeData payTypeData = (PayTypeData) obj;
        List<PayTypeData.MethodBean> list = payTypeData.methods;
        // The activity keeps this same list object, cast to ArrayList, rather than a copy.
        this.activity.supportCardList = (ArrayList) payTypeData.cards;
        // Visibility 0 is View.VISIBLE and 8 is View.GONE. The add-card text is hidden when the
        // brand list is null or empty.
        if (!(this.activity.supportCardList == null || this.activity.supportCardList.size() == 0)) {
            this.activity.addCardText.setVisibility(0);
        } else {
            this.activity.addCardText.setVisibility(8);
        }
        this.activity.cardAdded = false;
        int i = 0;
        // When the methods list is null or empty, this whole block is skipped, so payMethods, the
        // selection and the add-card text keep their previous state.
        if (list != null && list.size() > 0) {
            // A selection left over from a longer earlier list falls back to the first method; for
            // example, selectedIndex 3 with two methods becomes 0.
            if (this.activity.selectedIndex >= list.size()) {
                this.activity.selectedIndex = 0;
            }
            this.activity.markSelectedPayType(list.get(this.activity.selectedIndex).payType);
            this.activity.selectedPayType = list.get(this.activity.selectedIndex).payType;
            list.get(this.activity.selectedIndex).selected = true;
            // Only the first stripe method is decoded, because the loop breaks after it. Methods
            // of other types keep their fields as received.
            for (int i2 = 0; i2 < list.size(); i2++) {
                if (list.get(i2).payType.equals("stripe")) {
                    this.activity.cardAdded = true;
                    // The saved card details arrive RSA-encrypted and Base64-encoded
                    PayTypeData.MethodBean methodBean = LoganSquare.parse(new String(RsaCipherUtils.decrypt(Base64.decode(list.get(i2).cardInfo, 0), PayActivity.rsaPublicKey)), PayTypeData.MethodBean.class);
                    // Only the five card fields are copied from the decrypted bean. The entry's
                    // payType and selected flag stay as they were.
                    list.get(i2).cardNumber = methodBean.cardNumber;
                    list.get(i2).expireMonth = methodBean.expireMonth;
                    list.get(i2).expireYear = methodBean.expireYear;
                    list.get(i2).cvc = methodBean.cvc;
                    list.get(i2).bank = methodBean.bank;
                    break;
                }
            }
            if (this.activity.cardAdded) {
                this.activity.addCardText.setText(R.string.manager_card_info);
            } else {
                this.activity.addCardText.setText(R.string.add_new_card);
            }
            this.activity.payMethods.clear();
            this.activity.payMethods.addAll(list);
            this.activity.adapter.notifyDataSetChanged();
        }
        // cardAdded stays false when no methods arrived, so the card layout is hidden in that
        // case.
        if (!this.activity.cardAdded) {
            this.activity.cardLayout.setVisibility(8);
        } else {
            this.activity.cardLayout.setVisibility(0);
        }
        int size = payTypeData.cards == null ? 0 : payTypeData.cards.size();
        // Brand names are matched case-insensitively, and unknown names are skipped. This loop
        // only ever makes icons visible, so an icon shown by an earlier load stays shown.
        while (i < size) {
            String str = payTypeData.cards.get(i);
            if (str.equalsIgnoreCase("UnionPay")) {
                this.activity.unionPayIcon.setVisibility(0);
            } else if (str.equalsIgnoreCase("Visa")) {
                this.activity.visaIcon.setVisibility(0);
            } else if (str.equalsIgnoreCase("Mastercard")) {
                this.activity.masterIcon.setVisibility(0);
            } else if (str.equalsIgnoreCase("JCB")) {
                this.activity.jcbIcon.setVisibility(0);
            } else if (str.equalsIgnoreCase("American Express")) {
                this.activity.amexIcon.setVisibility(0);
            } else if (str.equalsIgnoreCase("Diners Club")) {
                this.activity.dinersIcon.setVisibility(0);
            }
            i++;
        }
    }

    public PayTypeLoadConsumer(PayActivity payActivity) {
        this.activity = payActivity;
    }
}
