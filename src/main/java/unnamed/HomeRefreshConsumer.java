package unnamed;

import com.quaronia.gokudeli.main.home.HomeFragment;

public final class HomeRefreshConsumer implements ValueConsumer {
    private final HomeFragment fragment;

    /**
     * The received value is ignored, and any emission reports a network error to the fragment.
     */
    @Override
    public final void accept(Object data) throws Exception {
        fragment.onNetworkError();
    }

    public HomeRefreshConsumer(HomeFragment fragment) {
        this.fragment = fragment;
    }
}
