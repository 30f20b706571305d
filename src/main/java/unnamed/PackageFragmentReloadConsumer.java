/*
 * Error handler for loading tasted packages. Whatever error arrives, it calls the fragment's
 * onLoadError, so the fragment handles the failed load.
 */
package unnamed;

import io.reactivex.functions.Consumer;

import com.quaronia.gokudeli.main.order.TastedPackageFragment;

public final class PackageFragmentReloadConsumer implements Consumer {
    private final TastedPackageFragment fragment;

    public PackageFragmentReloadConsumer(TastedPackageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object obj) throws Exception {
        fragment.onLoadError();
    }
}
