/*
 * Fills the card-management list. Each entry of the received BankListData is mapped through
 * ManagerCardActivity.decryptCardInfo and collected synchronously. If any entries came back, one
 * extra IndexedValue with index 1 and a null value is appended, and the whole list goes to the
 * adapter.
 */
package unnamed;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import com.quaronia.gokudeli.pay.BankListData;
import com.quaronia.gokudeli.pay.ManagerCardActivity;

import java.util.List;

public final class BankListConsumer implements Consumer {
    private final ManagerCardActivity activity;

    @Override
    public final void accept(Object obj) {
        ManagerCardActivity managerCardActivity = this.activity;
        List list = (List) Observable.fromIterable(((BankListData) obj).list).map(ManagerCardActivity::decryptCardInfo).toList().blockingGet();
        // A null or empty result leaves the adapter's current items as they are.
        if (list != null && list.size() > 0) {
            list.add(new IndexedValue(1, null));
            managerCardActivity.adapter.update(list);
        }
    }

    public BankListConsumer(ManagerCardActivity managerCardActivity) {
        this.activity = managerCardActivity;
    }
}
