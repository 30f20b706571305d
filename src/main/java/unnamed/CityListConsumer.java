/*
 * Takes a loaded city list for the home fragment, converts each city to an IndexedValue, replaces
 * cityList, selects the first city's id and starts the home data refresh.
 */
package unnamed;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import com.quaronia.gokudeli.main.home.HomeFragment;
import com.quaronia.gokudeli.main.home.data.CityListData;

import java.util.List;

final class CityListConsumer implements Consumer {
    private final HomeFragment fragment;

    @Override
    public final void accept(Object data) {
        HomeFragment me = fragment;
        CityListData d = (CityListData) data;
        try {
            // fromIterable over an in-memory list completes synchronously, so blockingGet returns
            // on the calling thread.
            List<IndexedValue> items = Observable.<CityListData.ListBean>fromIterable(d.cities)
                    .map(HomeFragment::toCityItem)
                    .toList()
                    .blockingGet();
            me.cityList.clear();
            // An empty list leaves cityList cleared, keeps the old cityId and starts no refresh.
            if (items != null && items.size() > 0) {
                me.cityList.addAll(items);
                IndexedValue cityItem = items.get(0);
                CityListData.ListBean cityValue = (CityListData.ListBean) cityItem.value;
                me.cityId = cityValue.cityId;

                me.disposables.add(me.refreshData().subscribe(me.onDataLoaded, me.onError));
            }
        } catch (Exception e) {
            ErrorReporter.report(e);
        }
    }

    CityListConsumer(HomeFragment fragment) {
        this.fragment = fragment;
    }
}
