/*
 * Swipeable list row for one saved payment card: it shows the brand icon, the formatted card
 * number, a delete action and whether the card is the default. updateView reads a
 * BankListData.ListBean from the inherited itemData and fills the views that CardItemView_ binds.
 * It also attaches a DeleteCardClickListener and a CardClickListener, each given this row. The
 * OnCardClickListener set through setOnClickBankCardItemListener is kept in a public field.
 * updateView must not run before the layout is inflated, because the views are bound only then.
 */
package com.quaronia.gokudeli.pay.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaronia.gokudeli.R;
import com.quaronia.gokudeli.pay.BankListData;
import com.quaronia.gokudeli.ui.BaseItemView;
import com.quaronia.gokudeli.ui.SwipeMenuLayout;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

import unnamed.CardClickListener;
import unnamed.CardNumberFormatter;
import unnamed.DeleteCardClickListener;
import unnamed.ErrorReporter;

/**
 * 银行卡列表
 */
@EViewGroup
public class CardItemView extends BaseItemView{

    @ViewById
    ImageView cardIconView;

    @ViewById
    SwipeMenuLayout swipeLayout;

    @ViewById
    TextView cardIdView;

    @ViewById
    TextView deleteView;

    @ViewById
    LinearLayout cardLayout;

    @ViewById
    ImageView selectIconView;

    /**
     * Null until setOnClickBankCardItemListener runs; the click objects created in updateView
     * receive the row, not this listener.
     */
    public OnCardClickListener clickListener;

    public CardItemView(Context context) {
        super(context);
    }

    public CardItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CardItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnClickBankCardItemListener(OnCardClickListener listener){
        clickListener = listener;
    }

    @Override
    public final void updateView() {
        // Rows whose item is missing or holds another type are left unchanged, so they keep
        // whatever an earlier bind showed.
        if(itemData != null && itemData.value instanceof BankListData.ListBean){
            BankListData.ListBean bankCardData = (BankListData.ListBean) itemData.value;
            // Any exception below, such as one from a null payMethod or status, goes to
            // ErrorReporter.report. Views already set by then keep their new values, and the rest
            // keep their old ones.
            try {
                String title = bankCardData.payMethod.bank;
                // Cleared first so a reused row does not keep the previous card's icon when the
                // new brand is empty or unrecognised.
                cardIconView.setImageDrawable(null);
                if(!TextUtils.isEmpty(title)){
                    // Brand matching ignores case. An empty or unrecognised brand shows no
                    // icon.
                    if(title.equalsIgnoreCase("UnionPay")){
                        cardIconView.setImageResource(R.drawable.unionpay_icon);
                    } else if(title.equalsIgnoreCase("Visa")){
                        cardIconView.setImageResource(R.drawable.visa_icon);
                    } else if(title.equalsIgnoreCase("Mastercard")){
                        cardIconView.setImageResource(R.drawable.master_icon);
                    } else if(title.equalsIgnoreCase("JCB")){
                        cardIconView.setImageResource(R.drawable.icon_jcb);
                    } else if(title.equalsIgnoreCase("American Express")){
                        cardIconView.setImageResource(R.drawable.amex_icon);
                    } else if(title.equalsIgnoreCase("Diners Club")) {
                        cardIconView.setImageResource(R.drawable.icon_diners);
                    }

                }
                // The stored number is shown through CardNumberFormatter.format rather than as it
                // is.
                cardIdView.setText(CardNumberFormatter.format(bankCardData.payMethod.cardNumber));

                // Listeners are rebuilt on every bind, and each one replaces the listener set on
                // the previous call.
                deleteView.setOnClickListener(new DeleteCardClickListener(this));
                cardLayout.setOnClickListener(new CardClickListener(this));

                // Only a status equal to "default", ignoring case, gets the selected mark:
                // "DEFAULT" is selected, "normal" is not. A null status throws and is reported.
                if(bankCardData.status.equalsIgnoreCase("default")){
                    selectIconView.setImageResource(R.drawable.icon_select_pay);
                } else {
                    selectIconView.setImageResource(R.drawable.icon_unselect_pay);
                }
            } catch (Exception e) {
                ErrorReporter.report(e);
            }
        }
    }

    /**
     * Both callbacks pass the row that was tapped rather than the card data.
     */
    public interface OnCardClickListener{
        void clickBankCard(CardItemView itemView);
        void deleteBankCard(CardItemView itemView);
    }
}
