/*
 * Renders one VIP package row for purchase. updateView reads the item's VipListData.ListBean and
 * fills price, currency, duration and an optional badge, then wires clicks to the purchase and
 * service listeners. The agreement strip appears only when setEndPositon(true) was called before
 * updateView, so callers must set the flag before each update.
 */
package com.quaronia.gokudeli.vip.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.gokudeli.R;
import com.quaronia.gokudeli.ui.BaseItemView;
import com.quaronia.gokudeli.vip.data.VipListData;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

import unnamed.ServiceClickListener;
import unnamed.CardNumberFormatter;
import unnamed.MultiLanguageUtil;
import unnamed.VipPackageBuyClickListener;

@EViewGroup(R.layout.item_buy_vip)
public class BuyVipItem extends BaseItemView {

    @ViewById(R.id.tv_money)
    TextView moneyText;

    @ViewById(R.id.tv_icon)
    TextView iconText;

    @ViewById(R.id.linear_agree)
    LinearLayout agreeLayout;

    @ViewById(R.id.tv_vip_day)
    TextView vipDayText;

    @ViewById(R.id.rl_vip)
    RelativeLayout vipCardLayout;

    @ViewById(R.id.tv_currency)
    TextView currencyText;

    @ViewById(R.id.tv_agree)
    TextView agreeText;

    @ViewById(R.id.tv_agreement)
    TextView agreementText;

    /**
     * Set by setEndPositon and read only in updateView, so a change takes effect on the next
     * update.
     */
    private boolean endPosition;

    public BuyVipItem(Context context) {
        super(context);
    }

    public BuyVipItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BuyVipItem(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setEndPositon(boolean endPositon) {
        this.endPosition = endPositon;
    }

    @Override
    public final void updateView() {
        VipListData.ListBean vipcard = (VipListData.ListBean) itemData.value;
        // A null value leaves every view as it was and attaches no click listeners.
        if(vipcard == null) {
            return;
        }
        currencyText.setText(vipcard.unit);
        moneyText.setText(vipcard.price);
        // day_of_vip is used as a format pattern, with timeInterval as its single argument.
        vipDayText.setText(String.format(getResources().getString(R.string.day_of_vip), vipcard.timeInterval));
        // When icon is null or empty the badge is GONE and takes no space; otherwise it is shown
        // with the new text.
        if (TextUtils.isEmpty(vipcard.icon)) {
            iconText.setVisibility(View.GONE);
        } else {
            iconText.setVisibility(View.VISIBLE);
            iconText.setText(vipcard.icon);
        }

        if (endPosition) {
            agreeLayout.setVisibility(View.VISIBLE);
            agreeText.setText(R.string.buy_agree_tip);
            // For a Japanese locale the separate agreement link is hidden, and the quoted phrase
            // inside buy_agree_tip is colored in place. This overrides the plain text set just
            // above. Other locales keep the plain text plus the separate link.
            if (MultiLanguageUtil.getInstance().getSavedLocale().equalsIgnoreCase("ja")) {
                agreementText.setVisibility(View.GONE);
                agreeText.setText(CardNumberFormatter.highlightText(Color.parseColor("#1472e8"), getResources().getString(R.string.buy_agree_tip), "「サービス利用規約」"));
            } else {
                agreementText.setVisibility(View.VISIBLE);
            }
        } else {
            agreeLayout.setVisibility(View.GONE);
        }

        // Listeners are rebuilt on every update, so a recycled row buys the package it now shows
        // rather than an earlier one.
        vipCardLayout.setOnClickListener(new VipPackageBuyClickListener(this, vipcard));
        agreeLayout.setOnClickListener(new ServiceClickListener(this));
    }

}
