/*
 * Shows one past VIP-card purchase. updateView reads a PackageListData.ListBean and fills the
 * picture, shop name, discounted price, struck-through original price, package detail, discount
 * and update time. setLineVisible lets the caller show or hide the first two divider views
 * together; lineThree is not touched by it.
 */
package com.quaronia.gokudeli.vip.view;

import android.content.Context;
import android.graphics.Paint;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.gokudeli.R;
import com.quaronia.gokudeli.main.order.data.PackageListData;
import com.quaronia.gokudeli.ui.BaseItemView;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

import unnamed.CardNumberFormatter;
import unnamed.ErrorReporter;

@EViewGroup(R.layout.item_vip_card_consume)
public class VipCardConsumeItem extends BaseItemView {

    @ViewById(R.id.line_one)
    View lineOne;

    @ViewById(R.id.line_two)
    View lineTwo;

    @ViewById(R.id.line_three)
    View lineThree;

    @ViewById(R.id.tv_time)
    TextView timeText;

    @ViewById(R.id.img_pic)
    RemoteDraweeView picture;

    @ViewById(R.id.tv_name)
    TextView nameText;

    @ViewById(R.id.tv_vip_price)
    TextView vipPriceText;

    @ViewById(R.id.tv_price)
    TextView priceText;

    @ViewById(R.id.tv_detail)
    TextView detailText;

    @ViewById(R.id.tv_discount)
    TextView discountText;

    @ViewById(R.id.linear_content)
    LinearLayout contentLayout;

    @ViewById(R.id.tv_currency)
    TextView currencyText;

    public VipCardConsumeItem(Context context) {
        super(context);
    }

    public VipCardConsumeItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VipCardConsumeItem(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public final void updateView() {
        // Any exception here (null bean, null package types, bad time string) is reported and swallowed.
        // Views set before the failure keep the new values and the rest keep their old ones.
        try {
            PackageListData.ListBean orderBean = (PackageListData.ListBean) itemData
                    .value;
            picture.setUri(Uri.parse(orderBean.packageBean.pictureUrl));
            nameText.setText(orderBean.shopBean.shopName);
            currencyText.setText(orderBean.packageBean.currency);
            vipPriceText.setText(orderBean.packageBean.discountedPrice);
            // setFlags replaces the whole flag set, so anti-aliasing is listed next to
            // strike-through; without it, anti-aliasing would be dropped.
            priceText.getPaint().setFlags(
                    Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            // Currency and original price are joined with no space, so "$" and "12.00" give
            // "$12.00".
            priceText.setText(String.format("%s%s", orderBean.packageBean.currency, orderBean.packageBean.originalPrice));
            StringBuilder sb = new StringBuilder();
            sb.append(orderBean.packageBean.packageName);

            // Only the first package type is appended. Name "Set A" with types ["Lunch", "Kids"] shows
            // "Set A | Lunch". An empty list leaves the name alone.
            if (orderBean.packageBean.packageTypes.size() > 0) {
                sb.append(" | ");
                sb.append(orderBean.packageBean.packageTypes.get(0));
            }
            detailText.setText(sb.toString());
            // The discount value is the argument to the discount resource pattern.
            discountText.setText(String.format(getResources().getString(R.string.discount), orderBean.packageBean.discount));
            // updateTime is a decimal string of seconds. Multiplying by 1000 turns "1500000000"
            // into 1500000000000 milliseconds before formatting. A non-numeric string throws
            // NumberFormatException and the time keeps its old text.
            timeText.setText(CardNumberFormatter.formatDate(Long.parseLong(orderBean.updateTime) * 1000, "yyyy.MM.dd  HH:mm:ss"));
        } catch (Exception e) {
            ErrorReporter.report(e);
        }
    }

    /**
     * visible should be a View visibility constant such as VISIBLE or GONE. It is applied to
     * lineOne and lineTwo.
     */
    public void setLineVisible(int visible) {
        lineOne.setVisibility(visible);
        lineTwo.setVisibility(visible);
    }

}
