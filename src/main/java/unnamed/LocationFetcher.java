package unnamed;

import com.quaronia.gokudeli.base.app.GoKuApplication;
import com.quaronia.gokudeli.main.home.HomeFragment;

public final class LocationFetcher implements LocationProvider2 {
    private final HomeFragment fragment;

    @Override
    public final void fetch(SuccessCallback successCallback) {
        HomeFragment me = fragment;
        // Uses the application context for the lookup. The result is stored on the fragment before
        // successCallback sees it.
        LocationHelper.getCurrentLocation(GoKuApplication.getApplication(), new HomeDataReadyCallback(me, successCallback));
    }

    public LocationFetcher(HomeFragment fragment) {
        this.fragment = fragment;
    }
}
