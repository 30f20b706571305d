package unnamed;

import io.reactivex.functions.Function;

import android.text.TextUtils;

import com.quaronia.gokudeli.main.order.TastedPackageFragment;
import com.quaronia.gokudeli.main.order.data.PackageListData;

/**
 * Wraps each package list item in an IndexedValue. The index is 0 when the fragment's shopId is
 * null or empty, and 1 otherwise.
 */
public final class PackageItemMapper implements Function {
    private final TastedPackageFragment fragment;

    @Override
    public final Object apply(Object obj) {
        // shopId is read on every call, so items mapped before and after it changes can carry
        // different indexes.
        return (TextUtils.isEmpty(this.fragment.shopId)) ? new IndexedValue(0, (PackageListData.ListBean) obj) : new IndexedValue(1, (PackageListData.ListBean) obj);
    }

    public PackageItemMapper(TastedPackageFragment fragment) {
        this.fragment = fragment;
    }
}
