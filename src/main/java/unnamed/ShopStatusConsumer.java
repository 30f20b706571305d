/*
 * Marks the home fragment's paging as finished when a shop-list page reports that there is no next
 * page.
 */
package unnamed;

import io.reactivex.functions.Consumer;

import com.quaronia.gokudeli.main.home.HomeFragment;
import com.quaronia.gokudeli.main.home.data.ShopListData;

public final class ShopStatusConsumer implements Consumer {
    private final HomeFragment fragment;

    @Override
    public final void accept(Object data) {
        HomeFragment me = fragment;
        ShopListData.DataBeanX.DataBean order = ((ShopListData.DataBeanX) data).dataBean;
        // Matching ignores case, so "NO" also ends paging; any other value leaves reachedEnd as it
        // was rather than resetting it to false.
        if (order.nextPage.equalsIgnoreCase("no")) {
            me.reachedEnd = true;
        }
    }

    public ShopStatusConsumer(HomeFragment fragment) {
        this.fragment = fragment;
    }
}
