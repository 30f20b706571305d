/*
 * Displays one coupon row from the other list: updateView fills price, currency and a date range
 * from the bound UsedListBean and picks a status image by comparing its status with "used". The
 * UnUseCouponItem_ subclass inflates item_unuse_coupon and assigns the four view fields before any
 * data is bound.
 */
package com.quaronia.gokudeli.main.mine.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaronia.gokudeli.R;
import com.quaronia.gokudeli.main.mine.data.MyCunponData;
import com.quaronia.gokudeli.ui.BaseItemView;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

import unnamed.CardNumberFormatter;

@EViewGroup
public class UnUseCouponItem extends BaseItemView {
    /**
     * The three text fields and statusImage are assigned by UnUseCouponItem_ from the
     * item_unuse_coupon ids.
     */
    @ViewById
    TextView priceView;
    @ViewById
    TextView currencyView;
    @ViewById
    TextView dateView;
    @ViewById
    ImageView statusImage;

    public UnUseCouponItem(Context context) {
        super(context);
    }

    public UnUseCouponItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UnUseCouponItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    protected final void updateView() {
        // The bound value must be a UsedListBean; a null value leaves the row unchanged.
        MyCunponData.UsedListBean usedListBean = (MyCunponData.UsedListBean) itemData.value;
        if (usedListBean != null) {
            priceView.setText(usedListBean.price);
            // As in the can-use row, the next line turns second timestamps into milliseconds,
            // 1500000000 becoming 1500000000000, and needs both times to be numeric strings.
            currencyView.setText(usedListBean.currency);
            // the times come in seconds
            dateView.setText(String.format(getContext().getString(R.string.use_date),
                    CardNumberFormatter.formatDate(Long.parseLong(usedListBean.addTime)*1000, "yyyy.MM.dd"),
                    CardNumberFormatter.formatDate(Long.parseLong(usedListBean.expireTime)*1000, "yyyy.MM.dd")));
            // The comparison ignores case, so "used" and "USED" both get use_chapter_img and any
            // other value gets use_one_img; status must not be null here.
            if (usedListBean.status.equalsIgnoreCase("used")) {
                statusImage.setImageResource(R.drawable.use_chapter_img);
            } else {
                statusImage.setImageResource(R.drawable.use_one_img);
            }
        }

    }
}
