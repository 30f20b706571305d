/*
 * Fills a shop-package row from a SubjectsBean: picture, shop name, discounted and struck-through
 * original prices, a detail line, discount and distance texts, a lunch or dinner tag, and either a
 * coupon layout or a VIP icon. updateView does all of the binding inside a try block, so an
 * exception part way through leaves the fields set so far and drops the rest. A
 * ShopItemClickListener built from this view and the bean is installed on each update, and an
 * OnShopClickListener can be stored through setOnClickShopListener.
 */
package com.quaronia.gokudeli.main.home.view;

import android.content.Context;
import android.graphics.Paint;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.gokudeli.R;
import com.quaronia.gokudeli.main.home.data.ShopListData;
import com.quaronia.gokudeli.ui.BaseItemView;

import java.util.List;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

import unnamed.ShopItemClickListener;

/**
 * Row for one shop package; itemData.value must be a SubjectsBean.
 */
@EViewGroup
public class ShopItemView extends BaseItemView {
    @ViewById
    protected RemoteDraweeView picture;
    @ViewById
    protected NiceEmojiTextView nameText;
    @ViewById
    protected TextView vipPriceText;
    @ViewById
    protected TextView priceText;
    @ViewById
    protected TextView detailText;
    @ViewById
    protected TextView discountText;
    @ViewById
    protected TextView distanceText;

    @ViewById
    protected ImageView typeImage;
    @ViewById
    protected TextView typeText;

    @ViewById
    TextView currencyText;
    @ViewById
    ImageView vipImage;
    @ViewById
    LinearLayout couponLayout;

    /**
     * Stored for outside access; nothing else in this class calls it.
     */
    public OnShopClickListener shopClickListener;

    public ShopItemView(Context context) {
        super(context);
    }

    public ShopItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShopItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void updateView() {
        // The outer catch swallows every exception, so a wrong value type or a missing packageBean
        // or shopBean leaves the row partly updated with no error raised.
        try {
            setBackgroundResource(R.color.white);
            ShopListData.DataBeanX.DataBean.SubjectsBean shops = (ShopListData.DataBeanX.DataBean.SubjectsBean) itemData.value;
            picture.setUri(Uri.parse(shops.packageBean.pictureUrl));
            nameText.setText(shops.shopBean.shopName);
            vipPriceText.setText(shops.packageBean.discountedPrice);

            // strike-through price, anti-aliased
            priceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            // The currency is appended directly to the number, so an originalPrice of "120" and a
            // currency of "X" show as "120X".
            priceText.setText(shops.packageBean.originalPrice + shops.packageBean.currency);
            currencyText.setText(shops.packageBean.currency);
            StringBuilder detail = new StringBuilder();
            detail.append(shops.packageBean.packageName);
            // Only the first label is appended: "Set for 2" with [Wifi, Parking] gives "Set for 2
            // | Wifi". A null packageTypes adds no label.
            if (shops.packageBean.packageTypes != null && shops.packageBean.packageTypes.size() > 0)
                detail.append(" | ").append(shops.packageBean.packageTypes.get(0));
            detailText.setText(detail.toString());
            // The discount value is substituted into the R.string.discount format as-is.
            discountText.setText(String.format(getResources().getString(R.string.discount), shops.packageBean.discount));
            // distance is in metres; 1000 or more is shown in km.
            try {
                double distance = Double.parseDouble(shops.packageBean.distance);
                // Example: 2500 shows 2.5 with "km" and 800 shows 800.0 with "m"; the chosen unit
                // is passed as the format's second argument.
                distanceText.setText(String.format(getResources().getString(R.string.distance_to_me), distance >= 1000 ? distance / 1000 : distance, distance >= 1000 ? "km" : "m"));
            } catch (RuntimeException e) {
                distanceText.setText("");
            }

            List<String> types = shops.packageBean.icons;
            if (types != null && types.size() > 0) {
                typeText.setVisibility(VISIBLE);
                typeImage.setVisibility(VISIBLE);
                // Only the first icon counts: "lunch", matched case-sensitively, picks the lunch
                // style, and any other first value picks dinner.
                if (types.get(0).equals("lunch")) {
                    typeText.setBackgroundResource(R.drawable.icon_noon_corner);
                    typeText.setText(R.string.lunch);
                    typeImage.setImageResource(R.drawable.icon_noon);
                } else {
                    typeText.setBackgroundResource(R.drawable.icon_dinner_corner);
                    typeText.setText(R.string.dinner);
                    typeImage.setImageResource(R.drawable.icon_dinner);
                }
            } else {
                typeText.setVisibility(GONE);
                typeImage.setVisibility(GONE);
            }

            // Coupon and VIP are exclusive: "yes" in any case shows the coupon layout, while null
            // or any other value shows the VIP icon.
            if ("yes".equalsIgnoreCase(shops.shopBean.cashCoupon)) {
                vipImage.setVisibility(GONE);
                couponLayout.setVisibility(VISIBLE);
            } else {
                vipImage.setVisibility(VISIBLE);
                couponLayout.setVisibility(GONE);
            }


            // Set last, so it is reached only if every step above succeeded; an exception earlier
            // leaves the previous listener in place.
            setOnClickListener(new ShopItemClickListener(this, shops));

        } catch (Exception ex) {
        }
    }

    public void setOnClickShopListener(OnShopClickListener listener) {
        this.shopClickListener = listener;
    }

    public interface OnShopClickListener {
        void gotoShopDetail(String shopId);
    }
}
