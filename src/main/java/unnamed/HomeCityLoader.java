/*
 * Chooses how home data loads when triggered. With no city chosen, it requests the city list from
 * "shop/city" and lets CityListConsumer pick the first city and refresh. Otherwise it refreshes
 * home data straight away. Both subscriptions use the fragment's shared onError handler and are
 * added to its disposables.
 */
package unnamed;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import android.text.TextUtils;

import com.quaronia.gokudeli.main.home.HomeFragment;

public final class HomeCityLoader implements Consumer {
    private final HomeFragment fragment;

    @Override
    public final void accept(Object data) {
        HomeFragment me = fragment;
        // TextUtils.isEmpty treats both null and an empty string as no city chosen.
        if (TextUtils.isEmpty(me.cityId)) {
            // fetch city list
            CityListListener l = new CityListListener(new CityListType());
            AsyncHttpClient.RequestParams.RequestParamsBuilder builder = new AsyncHttpClient.RequestParams.RequestParamsBuilder();
            builder.url = "shop/city";
            AsyncHttpClient.execute(builder.build(), l).load();
            Disposable s1 = l.subscribe(new CityListConsumer(me), me.onError);
            // The subscription is kept in disposables so it stays tied to the fragment.
            me.disposables.add(s1);
        } else {
            Disposable s2 = me.refreshData().subscribe(me.onDataLoaded, me.onError);
            me.disposables.add(s2);
        }
    }

    public HomeCityLoader(HomeFragment fragment) {
        this.fragment = fragment;
    }
}
