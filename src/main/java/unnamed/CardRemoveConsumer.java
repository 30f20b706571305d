/*
 * Handles the JSON reply to removing a card. Code 0 deletes the row for the given CardItemView
 * from the activity's adapter. Any other code, including a missing one read as -1, shows the
 * operate-failed toast.
 */
package unnamed;

import io.reactivex.functions.Consumer;

import com.quaronia.gokudeli.R;
import com.quaronia.gokudeli.pay.ManagerCardActivity;
import com.quaronia.gokudeli.pay.view.CardItemView;

import org.json.JSONObject;

public final class CardRemoveConsumer implements Consumer {
    private final ManagerCardActivity activity;
    private final CardItemView cardItem;

    @Override
    public final void accept(Object obj) {
        ManagerCardActivity managerCardActivity = this.activity;
        CardItemView cardItemView = this.cardItem;
        if (((JSONObject) obj).optInt("code", -1) == 0) {
            // The position is looked up now, matching the item's data by equals against the
            // adapter's current items, so it reflects any rows removed since this row was bound.
            int indexOf = managerCardActivity.adapter.getItems().indexOf(cardItemView.getItemData());
            managerCardActivity.adapter.remove(indexOf);
            return;
        }
        ToastHelper.makeText(managerCardActivity, R.string.operate_failed, 0).show();
    }

    public CardRemoveConsumer(ManagerCardActivity managerCardActivity, CardItemView cardItemView) {
        this.activity = managerCardActivity;
        this.cardItem = cardItemView;
    }
}
