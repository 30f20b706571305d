/*
 * Displays one purchased VIP card in a swipeable list row and offers its refund. updateView reads
 * the row's card from itemData, fills the price, day count, unit and optional icon, and shows
 * either the usage period or a prompt to pick one. It then switches between a gray refunded style
 * and a white active style. applyRefund opens the refund screen for the card-number id or shows a
 * dialog giving the reason a refund is not allowed.
 */
package com.quaronia.gokudeli.main.order.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.gokudeli.R;
import com.quaronia.gokudeli.main.order.ApplyRefundActivity_;
import com.quaronia.gokudeli.main.order.data.MyVipCardData;
import com.quaronia.gokudeli.ui.BaseItemView;
import com.quaronia.gokudeli.ui.SwipeMenuLayout;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

import unnamed.CardNumberFormatter;
import unnamed.DialogHelper;
import unnamed.ErrorReporter;
import unnamed.VipCardDateClickListener;
import unnamed.VipCardItemClickListener;

@EViewGroup
public class MyVipCardItem extends BaseItemView {


    @ViewById
    TextView dayText;
    @ViewById
    TextView timeText;
    @ViewById
    TextView vipCountText;
    @ViewById
    TextView applyRefundText;
    @ViewById
    TextView priceText;
    @ViewById
    TextView iconText;
    @ViewById
    TextView unitText;
    @ViewById
    SwipeMenuLayout swipeMenuLayout;
    @ViewById
    TextView refundText;
    @ViewById
    RelativeLayout vipCardLayout;

    public MyVipCardItem(Context context) {
        super(context);
    }

    public MyVipCardItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyVipCardItem(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void updateView() {
        try {
            // The card area starts disabled on each update so a reused row does not react to a
            // listener left from an earlier card; only the branch without a start time enables it
            // again.
            vipCardLayout.setEnabled(false);
            MyVipCardData.ListBean data = (MyVipCardData.ListBean) itemData.value;
            priceText.setText(data.getPrice());
            dayText.setText(String.format(contextRef.get().getString(R.string.day_of_vip), data.getTime_interval()));
            unitText.setText(data.getUnit());
            if (TextUtils.isEmpty(data.getIcon())) {
                iconText.setVisibility(View.GONE);
            } else {
                iconText.setVisibility(View.VISIBLE);
                iconText.setText(data.getIcon());
            }
            // Times are in seconds and are multiplied by 1000 to get milliseconds, so "1500000000"
            // becomes 1500000000000 before it is formatted as yyyy.MM.dd; a non-numeric or missing
            // end time throws and skips the rest of this update.
            if (!TextUtils.isEmpty(data.getStart_time())) {
                timeText.setText(String.format(contextRef.get().getString(R.string.vip_card_use_time),
                        CardNumberFormatter.formatDate(Long.valueOf(Long.parseLong(data.getStart_time()) * 1000L), "yyyy.MM.dd"),
                        CardNumberFormatter.formatDate(Long.valueOf(Long.parseLong(data.getEnd_time()) * 1000L), "yyyy.MM.dd")));
            } else {
                vipCardLayout.setEnabled(true);
                timeText.setText(R.string.unselect_card_time_tip);
                vipCardLayout.setOnClickListener(new VipCardDateClickListener(this, data));
            }
            // Only the exact status already_refunded selects the gray style and locks the swipe
            // menu; any other value, null included, gives the white style with swiping allowed.
            if ("already_refunded".equals(data.getStatus())) {
                applyRefundText.setVisibility(VISIBLE);
                priceText.setTextColor(getResources().getColor(R.color.color_666666));
                unitText.setTextColor(getResources().getColor(R.color.color_666666));
                vipCountText.setBackgroundResource(R.drawable.bg_vip_count_gray_coner);
                vipCountText.setTextColor(getResources().getColor(R.color.color_666666));
                dayText.setTextColor(getResources().getColor(R.color.color_666666));
                timeText.setTextColor(getResources().getColor(R.color.color_666666));
                swipeMenuLayout.setSwipeEnable(false);
            } else {
                applyRefundText.setVisibility(GONE);
                priceText.setTextColor(getResources().getColor(R.color.white));
                unitText.setTextColor(getResources().getColor(R.color.white));
                vipCountText.setBackgroundResource(R.drawable.bg_vip_count_corner);
                vipCountText.setTextColor(getResources().getColor(R.color.white));
                dayText.setTextColor(getResources().getColor(R.color.white));
                timeText.setTextColor(getResources().getColor(R.color.white));
                swipeMenuLayout.setSwipeEnable(true);
            }
            // Set again on each update that completes, so the listener carries the card now shown.
            refundText.setOnClickListener(new VipCardItemClickListener(this, data));
        } catch (Exception e) {
            // A failure stops the update where it happened, so views set before it show new values
            // and the rest keep old ones.
            ErrorReporter.report(e);
        }
    }

    public void applyRefund(MyVipCardData.ListBean listBean) {
        // The menu is closed before either outcome, so the row is back in place when the refund
        // screen or the dialog appears.
        swipeMenuLayout.closeMenu();
        // Case is ignored, so "YES" also opens the refund screen; null or any other value leads to
        // the dialog.
        if ("yes".equalsIgnoreCase(listBean.getCan_refund())) {
            ApplyRefundActivity_.intent(contextRef.get()).membershipCardNumId(listBean.getMembership_card_num_id()).start();
        } else {
            String title = contextRef.get().getString(R.string.tip);
            String message;
            // Only the reason "platform" picks the platform message; every other reason, null
            // included, gets the timeout message.
            if ("platform".equals(listBean.getCan_not_refund_reason())) {
                message = contextRef.get().getString(R.string.no_refund_platform_reason);
            } else {
                message = contextRef.get().getString(R.string.no_refund_timeout_reason);
            }
            // No dialog is shown when both strings are empty, and an empty title is replaced by
            // the message so the dialog still has a heading.
            if (TextUtils.isEmpty(message) && TextUtils.isEmpty(title)) {
                return;
            }
            if (TextUtils.isEmpty(title)) {
                title = message;
            }
            DialogHelper.Builder builder = DialogHelper.createBuilder(contextRef.get());
            builder.title = title;
            builder.message = message;
            builder.positiveListener = new DialogHelper.EmptyClickListener();
            builder.show();
        }
    }
}
