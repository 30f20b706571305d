/*
 * Takes a loaded area list for the home fragment, converts each area to an IndexedValue, replaces
 * areaList, selects the first area's id and announces that area's name through a sticky
 * UpdateHomeAreaEvent.
 */
package unnamed;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import org.greenrobot.eventbus.EventBus;

import com.quaronia.gokudeli.data.events.UpdateHomeAreaEvent;
import com.quaronia.gokudeli.main.home.HomeFragment;
import com.quaronia.gokudeli.main.home.data.AreaListData;

import java.util.List;

public final class HomeAreaListConsumer implements Consumer {
    private final HomeFragment fragment;

    @Override
    public final void accept(Object data) {
        HomeFragment me = fragment;
        AreaListData d = (AreaListData) data;
        try {
            List<IndexedValue> items = Observable.<AreaListData.ListBean>fromIterable(d.areas)
                    .map(HomeFragment::toAreaItem)
                    .toList()
                    .blockingGet();
            me.areaList.clear();
            // With no areas the list ends up empty, while areaId and the last posted event stay as
            // they were.
            if (items != null && items.size() > 0) {
                me.areaList.addAll(items);
                IndexedValue areaItem = items.get(0);
                AreaListData.ListBean typeValue = (AreaListData.ListBean) areaItem.value;
                me.areaId = typeValue.areaId;
                // postSticky keeps the event on the bus, so subscribers that register later still
                // receive the current area.
                EventBus.getDefault().postSticky(new UpdateHomeAreaEvent(typeValue.area));
            }
        } catch (Exception e) {
            ErrorReporter.report(e);
        }
    }

    public HomeAreaListConsumer(HomeFragment fragment) {
        this.fragment = fragment;
    }
}
