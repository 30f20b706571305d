/*
 * Rebuilds MyVipCardActivity's cardList from a MyVipCardData result and passes it to setCards.
 * Cards from notimeList are converted into ListBeans with empty start, end, status, order id and
 * platform fields and placed first. The entries of data.list follow them, the same merge that
 * MyVipDataConsumer performs for the fragment.
 */
package unnamed;

import io.reactivex.functions.Consumer;

import com.quaronia.gokudeli.main.order.MyVipCardActivity;
import com.quaronia.gokudeli.main.order.data.MyVipCardData;

import java.util.List;

public final class MyVipListConsumer implements Consumer {
    private final MyVipCardActivity activity;

    public MyVipListConsumer(MyVipCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object o) {
        MyVipCardActivity activity = this.activity;
        MyVipCardData data = (MyVipCardData) o;
        // Clearing first keeps a second delivery from stacking onto the earlier list.
        activity.cardList.clear();
        List<MyVipCardData.NotimeListBean> tempList = data.notimeList;
        // A null or empty notimeList adds nothing. Otherwise the loop copies fields one by one
        // into new ListBean objects.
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
                activity.cardList.add(card);
            }
        }
        if (data.list != null) {
            activity.cardList.addAll(data.list);
        }
        // The activity's own list is passed in, so setCards receives the same instance the
        // activity holds.
        activity.setCards(activity.cardList);
    }
}
