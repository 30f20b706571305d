/*
 * Takes a loaded shop-type list, converts it to IndexedValue items, replaces the fragment's
 * typeList, selects the first type's id and posts a sticky UpdateHomeTypeEvent with its name. When
 * built with showSelectDialog set, it also opens a ListSelectDialog over the new list, dismissing
 * any dialog still showing first, so only one remains on screen.
 */
package unnamed;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import org.greenrobot.eventbus.EventBus;

import com.quaronia.gokudeli.data.events.UpdateHomeTypeEvent;
import com.quaronia.gokudeli.main.home.HomeFragment;
import com.quaronia.gokudeli.main.home.ListSelectDialog_;
import com.quaronia.gokudeli.main.home.data.ShopTypeListData;

import java.util.List;

public final class HomeShopTypeConsumer implements Consumer {
    private final HomeFragment fragment;
    private final boolean showSelectDialog;

    @Override
    public final void accept(Object data) {
        HomeFragment me = fragment;
        boolean showSelectDialog = this.showSelectDialog;
        ShopTypeListData d = (ShopTypeListData) data;
        try {
            List<IndexedValue> items = Observable.<ShopTypeListData.ListBean>fromIterable(d.listBeans)
                    .map(HomeFragment::toShopTypeItem)
                    .toList()
                    .blockingGet();
            me.typeList.clear();
            // An empty list leaves typeList cleared but keeps packageTypeId, posts no event and
            // opens no dialog.
            if (items != null && items.size() > 0) {
                me.typeList.addAll(items);
                IndexedValue typeItem = items.get(0);
                ShopTypeListData.ListBean typeValue = (ShopTypeListData.ListBean) typeItem.value;
                me.packageTypeId = typeValue.packageTypeId;
                EventBus.getDefault().postSticky(new UpdateHomeTypeEvent(typeValue.packageType));
                if (showSelectDialog) {
                    // show dialog
                    if (me.selectDialog != null && me.selectDialog.isShowing()) {
                        // dismissAllowingStateLoss avoids the exception a plain dismiss throws
                        // after the fragment's state has been saved.
                        me.selectDialog.dismissAllowingStateLoss();
                    }
                    // The dialog's name is the first item's packageType, which is the same type
                    // selected just above.
                    me.selectDialog = ListSelectDialog_.builder()
                            .setItems(me.typeList)
                            .setName(((ShopTypeListData.ListBean) me.typeList.get(0).value).packageType)
                            .build();

                    me.selectDialog.show(me.getFragmentManager());
                }
            }
        } catch (Exception e) {
            // Failures in conversion, posting or showing the dialog are reported here and never
            // reach the stream's error handler.
            ErrorReporter.report(e);
        }
    }

    public HomeShopTypeConsumer(HomeFragment fragment, boolean showSelectDialog) {
        this.fragment = fragment;
        this.showSelectDialog = showSelectDialog;
    }
}
