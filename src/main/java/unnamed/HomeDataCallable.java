/*
 * Callable that reads the fragment's location field when call runs, returning the value the
 * location callback last stored there.
 */
package unnamed;

import com.quaronia.gokudeli.main.home.HomeFragment;

import java.util.concurrent.Callable;

public final class HomeDataCallable implements Callable {
    private final HomeFragment fragment;

    @Override
    public final Object call() {
        HomeFragment me = fragment;
        return me.location;
    }

    public HomeDataCallable(HomeFragment fragment) {
        this.fragment = fragment;
    }
}
