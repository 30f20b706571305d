/*
 * Source for an RxJava Single of the current location. On each subscription it asks
 * LocationProvider, using the application context, with a HomeDataReadyCallback that stores the
 * result on the fragment and emits it.
 */
package unnamed;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import com.quaronia.gokudeli.base.app.GoKuApplication;
import com.quaronia.gokudeli.main.home.HomeFragment;

public final class LocationFetcher implements SingleOnSubscribe {
    private final HomeFragment fragment;

    @Override
    public final void subscribe(SingleEmitter successCallback) {
        HomeFragment me = fragment;
        LocationProvider.getCurrentLocation(GoKuApplication.getApplication(), new HomeDataReadyCallback(me, successCallback));
    }

    public LocationFetcher(HomeFragment fragment) {
        this.fragment = fragment;
    }
}
