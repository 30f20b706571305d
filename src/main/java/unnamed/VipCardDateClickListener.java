package unnamed;

import android.view.View;

import com.quaronia.gokudeli.main.order.data.MyVipCardData;
import com.quaronia.gokudeli.main.order.view.MyVipCardItem;
import com.quaronia.gokudeli.vip.SelectVipDateActivity_;

/**
 * Click handler on a VIP card row. It opens the date-selection screen with type 2, the card's
 * membership number id as the card id, and its time interval as the VIP day count, both turned
 * into strings. The row view supplies the context used to start the activity.
 */
public final class VipCardDateClickListener implements View.OnClickListener {
    private final MyVipCardItem cardItem;
    private final MyVipCardData.ListBean card;

    @Override
    public final void onClick(View view) {
        MyVipCardItem cardItem = this.cardItem;
        MyVipCardData.ListBean card = this.card;
        SelectVipDateActivity_.intent(cardItem.getContext()).withType(2).withCardId(String.valueOf(card.getMembership_card_num_id())).withVipDay(String.valueOf(card.getTime_interval())).start();
    }

    public VipCardDateClickListener(MyVipCardItem cardItem, MyVipCardData.ListBean card) {
        this.cardItem = cardItem;
        this.card = card;
    }
}
