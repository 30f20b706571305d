/*
 * Consumer that ignores the emitted value and calls the fragment's onNetworkError each time it
 * receives one.
 */
package unnamed;

import io.reactivex.functions.Consumer;

import com.quaronia.gokudeli.main.home.HomeFragment;

public final class HomeRefreshConsumer implements Consumer {
    private final HomeFragment fragment;

    @Override
    public final void accept(Object data) throws Exception {
        fragment.onNetworkError();
    }

    public HomeRefreshConsumer(HomeFragment fragment) {
        this.fragment = fragment;
    }
}
