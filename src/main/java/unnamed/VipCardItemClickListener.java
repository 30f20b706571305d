package unnamed;

import android.view.View;

import com.quaronia.gokudeli.main.order.data.MyVipCardData;
import com.quaronia.gokudeli.main.order.view.MyVipCardItem;

/**
 * Click handler on a VIP card row. It passes the bound card to the row's applyRefund; the clicked
 * view is not used.
 */
public final class VipCardItemClickListener implements View.OnClickListener {
    private final MyVipCardItem cardItem;
    private final MyVipCardData.ListBean card;

    public VipCardItemClickListener(MyVipCardItem cardItem, MyVipCardData.ListBean card) {
        this.cardItem = cardItem;
        this.card = card;
    }

    @Override
    public final void onClick(View view) {
        cardItem.applyRefund(card);
    }
}
