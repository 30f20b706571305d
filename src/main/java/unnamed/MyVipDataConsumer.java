/*
 * Fills MyVipFragment from a MyVipCardData result. It rebuilds the fragment's cardList from two
 * sources, then shows either the empty layout or the first card's details. It also posts a sticky
 * SetOrderIndexEvent whose first argument is 0 when there are no cards and 1 otherwise. The first
 * card decides whether the date area is clickable and whether gray refunded styling or white
 * styling applies.
 */
package unnamed;

import io.reactivex.functions.Consumer;
import org.greenrobot.eventbus.EventBus;

import android.text.TextUtils;
import android.view.View;

import com.quaronia.gokudeli.R;
import com.quaronia.gokudeli.data.events.SetOrderIndexEvent;
import com.quaronia.gokudeli.main.order.MyVipFragment;
import com.quaronia.gokudeli.main.order.data.MyVipCardData;

import java.util.List;

public final class MyVipDataConsumer implements Consumer {
    private final MyVipFragment fragment;

    public MyVipDataConsumer(MyVipFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object o) {
        final MyVipFragment fragment = this.fragment;
        MyVipCardData data = (MyVipCardData) o;
        // The list is cleared first so that repeated deliveries replace it rather than append
        // duplicates.
        fragment.cardList.clear();
        // saveMoneyText takes dayInterval and canUseText takes saveMoney; SetCountRunnable and
        // SetTitleRunnable later show these values in the switchers.
        fragment.saveMoneyText = String.valueOf(data.dayInterval);
        fragment.canUseText = data.saveMoney;
        fragment.moneyCurrencyView.setText(data.saveMoneyCurrency);
        List<MyVipCardData.NotimeListBean> tempList = data.notimeList;
        // Cards from notimeList come first. Each is copied into a new ListBean with an empty start
        // time, status, order id, platform and end time.
        if (tempList != null && tempList.size() > 0) {
            int size = tempList.size();
            for (int i = 0; i < size; i++) {
                MyVipCardData.NotimeListBean temp = tempList.get(i);
                MyVipCardData.ListBean card = new MyVipCardData.ListBean();
                card.setMembership_card_id(temp.membershipCardId);
                card.setTime_interval(temp.timeInterval);
                card.setPrice(temp.price);
                card.setIcon(temp.icon);
                card.setAdd_time(temp.addTime);
                card.setUpdate_time(temp.updateTime);
                card.setMembership_card_num_id(temp.membershipCardNumId);
                // This empty start time is what later sends these cards into the date-selection
                // branch below.
                card.setStart_time("");
                card.setStatus("");
                card.setOrder_id("");
                card.setPlatform("");
                card.setPay_time(temp.payTime);
                card.setEnd_time("");
                card.setIs_gift(temp.isGift);
                card.setCan_refund(temp.canRefund);
                card.setCan_not_refund_reason(temp.canNotRefundReason);
                card.setUnit(temp.unit);
                fragment.cardList.add(card);
            }
        }
        // Cards from data.list follow. So whenever notimeList is non-empty, the first card shown
        // is one without a start time.
        if (data.list != null) {
            fragment.cardList.addAll(data.list);
        }
        // No cards after both sources, for example when both lists are null, selects the empty
        // layout.
        if (fragment.cardList.size() == 0) {
            EventBus.getDefault().postSticky(new SetOrderIndexEvent(0, false));
            fragment.scrollView.setVisibility(View.GONE);
            fragment.emptyVipCardLayout.setVisibility(View.VISIBLE);
        } else {
            EventBus.getDefault().postSticky(new SetOrderIndexEvent(1, false));
            // The layout is disabled by default. Only the no-start-time branch below enables it
            // and attaches a click listener.
            fragment.vipCardLayout.setEnabled(false);
            fragment.scrollView.setVisibility(View.VISIBLE);
            fragment.emptyVipCardLayout.setVisibility(View.GONE);
            MyVipCardData.ListBean card = fragment.cardList.get(0);
            fragment.moneyView.setText(card.getPrice());
            fragment.currencyView.setText(card.getUnit());
            fragment.vipDayView.setText(String.format(fragment.getString(R.string.day_of_vip), card.getTime_interval()));
            if (TextUtils.isEmpty(card.getIcon())) {
                fragment.iconView.setVisibility(View.GONE);
            } else {
                fragment.iconView.setVisibility(View.VISIBLE);
                fragment.iconView.setText(card.getIcon());
            }
            // The start time is read as seconds and both ends are multiplied by 1000; for example,
            // "1500000000" becomes 1500000000000. Both are then formatted as yyyy.MM.dd, so the
            // end time must also hold a number here.
            if (!TextUtils.isEmpty(card.getStart_time())) {
                String startTime = CardNumberFormatter.formatDate(Long.parseLong(card.getStart_time()) * 1000, "yyyy.MM.dd");
                String endTime = CardNumberFormatter.formatDate(Long.parseLong(card.getEnd_time()) * 1000, "yyyy.MM.dd");
                fragment.timeView.setText(String.format(fragment.getString(R.string.vip_card_use_time), startTime, endTime));
            } else {
                fragment.vipCardLayout.setEnabled(true);
                fragment.timeView.setText(R.string.unselect_card_time_tip);
                // The listener captures this card, so the date screen opens for the first card as
                // it was in this delivery.
                fragment.vipCardLayout.setOnClickListener(new SelectDateClickListener(fragment, card));
            }
            // Both branches set the same colours, background and swipe flag, so a refresh after a
            // status change leaves none of the previous styling.
            if ("already_refunded".equals(card.getStatus())) {
                fragment.applyRefundView.setVisibility(View.VISIBLE);
                fragment.moneyView.setTextColor(fragment.getResources().getColor(R.color.color_666666));
                fragment.currencyView.setTextColor(fragment.getResources().getColor(R.color.color_666666));
                fragment.vipCountView.setBackgroundResource(R.drawable.bg_vip_count_gray_coner);
                fragment.vipCountView.setTextColor(fragment.getResources().getColor(R.color.color_666666));
                fragment.vipDayView.setTextColor(fragment.getResources().getColor(R.color.color_666666));
                fragment.timeView.setTextColor(fragment.getResources().getColor(R.color.color_666666));
                fragment.swipeMenuLayout.setSwipeEnable(false);
            } else {
                fragment.applyRefundView.setVisibility(View.GONE);
                fragment.moneyView.setTextColor(fragment.getResources().getColor(R.color.white));
                fragment.currencyView.setTextColor(fragment.getResources().getColor(R.color.white));
                fragment.vipCountView.setBackgroundResource(R.drawable.bg_vip_count_corner);
                fragment.vipCountView.setTextColor(fragment.getResources().getColor(R.color.white));
                fragment.vipDayView.setTextColor(fragment.getResources().getColor(R.color.white));
                fragment.timeView.setTextColor(fragment.getResources().getColor(R.color.white));
                fragment.swipeMenuLayout.setSwipeEnable(true);
            }
        }
    }
}
