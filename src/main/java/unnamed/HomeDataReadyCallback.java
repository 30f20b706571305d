package unnamed;

import com.quaronia.gokudeli.main.home.HomeFragment;

final class HomeDataReadyCallback implements LocationHelper.ReadyCallback {
    private final HomeFragment fragment;
    private final SuccessCallback successCallback;

    @Override
    public final void onReady(LocationHelper.LocationInfo data) {
        HomeFragment me = fragment;
        SuccessCallback callback = successCallback;
        // The location is stored on the fragment before the callback runs, so code reached from
        // onSuccess can read it there.
        me.location = data;
        callback.onSuccess(data);
    }

    HomeDataReadyCallback(HomeFragment fragment, SuccessCallback successCallback) {
        this.fragment = fragment;
        this.successCallback = successCallback;
    }
}
