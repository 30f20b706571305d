/*
 * Bridges the location provider's ready callback into an RxJava Single: it stores the received
 * location on the fragment, then emits it as the single's success value.
 */
package unnamed;

import io.reactivex.SingleEmitter;

import com.quaronia.gokudeli.main.home.HomeFragment;

final class HomeDataReadyCallback implements LocationProvider.ReadyCallback {
    private final HomeFragment fragment;
    private final SingleEmitter successCallback;

    @Override
    public final void onReady(LocationProvider.LocationInfo data) {
        HomeFragment me = fragment;
        SingleEmitter callback = successCallback;
        // Stored before onSuccess, so downstream code reading fragment.location already sees the
        // new value.
        me.location = data;
        callback.onSuccess(data);
    }

    HomeDataReadyCallback(HomeFragment fragment, SingleEmitter successCallback) {
        this.fragment = fragment;
        this.successCallback = successCallback;
    }
}
