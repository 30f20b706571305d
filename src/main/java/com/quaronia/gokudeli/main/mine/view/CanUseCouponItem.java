/*
 * Displays one usable coupon row. MyCouponAdapter sets its list position, and updateView reads the
 * bound UsedListBean to fill price, currency and a date range built from the add and expire times,
 * showing the tip view only at position 0. The TextView fields are assigned by the
 * CanUseCouponItem_ subclass after it inflates its layout.
 */
package com.quaronia.gokudeli.main.mine.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.quaronia.gokudeli.R;
import com.quaronia.gokudeli.main.mine.data.MyCunponData;
import com.quaronia.gokudeli.ui.BaseItemView;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

import unnamed.CardNumberFormatter;

@EViewGroup
public class CanUseCouponItem extends BaseItemView{
    @ViewById
    TextView tipView;
    @ViewById
    TextView moneyView;
    @ViewById
    TextView currencyView;
    @ViewById
    TextView dateView;

    /**
     * Zero until setPosition is called; MyCouponAdapter sets it on every bind, so the value
     * matches the row's current place in the list.
     */
    private int position;

    public CanUseCouponItem(Context context) {
        super(context);
    }

    public CanUseCouponItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CanUseCouponItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    protected final void updateView() {
        // The bound value must be a UsedListBean; when it is null the views keep whatever they
        // showed before.
        MyCunponData.UsedListBean usedListBean = (MyCunponData.UsedListBean) itemData.value;
        if (usedListBean != null) {
            // only the first coupon of the list shows the tip
            if (position == 0) {
                tipView.setVisibility(VISIBLE);
            } else {
                tipView.setVisibility(GONE);
            }
            moneyView.setText(usedListBean.price);
            // On the next line both times are multiplied by 1000 to get milliseconds, so
            // "1500000000" becomes 1500000000000; both must be numeric strings, or Long.parseLong
            // throws NumberFormatException.
            currencyView.setText(usedListBean.currency);
            // the times come in seconds
            dateView.setText(String.format(getContext().getString(R.string.use_date),
                    CardNumberFormatter.formatDate(Long.parseLong(usedListBean.addTime)*1000, "yyyy.MM.dd"),
                    CardNumberFormatter.formatDate(Long.parseLong(usedListBean.expireTime)*1000, "yyyy.MM.dd")));
        }
    }


}
