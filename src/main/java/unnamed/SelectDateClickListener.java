/*
 * Opens SelectVipDateActivity_ for one card from MyVipFragment's context. It passes type 2, the
 * card's membership_card_num_id as the card id and its time_interval as the day count, both
 * converted to strings.
 */
package unnamed;

import android.view.View;

import com.quaronia.gokudeli.main.order.MyVipFragment;
import com.quaronia.gokudeli.main.order.data.MyVipCardData;
import com.quaronia.gokudeli.vip.SelectVipDateActivity_;

final class SelectDateClickListener implements View.OnClickListener {
    private final MyVipFragment fragment;
    private final MyVipCardData.ListBean card;

    SelectDateClickListener(MyVipFragment fragment, MyVipCardData.ListBean card) {
        this.fragment = fragment;
        this.card = card;
    }

    @Override
    public final void onClick(View v) {
        MyVipFragment fragment = this.fragment;
        MyVipCardData.ListBean card = this.card;
        // Values are read at click time from the ListBean captured when the listener was created.
        SelectVipDateActivity_.intent(fragment.getContext())
                .withType(2)
                .withCardId(String.valueOf(card.getMembership_card_num_id()))
                .withVipDay(String.valueOf(card.getTime_interval()))
                .start();
    }
}
