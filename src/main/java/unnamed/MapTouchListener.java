package unnamed;

import com.quaronia.gokudeli.shopdetail.ShopDetailActivity;
import com.quaronia.gokudeli.shopdetail.ShopMapActivity_;

/**
 * A tap on the detail page's small map opens the shop on the full map screen.
 */
public final class MapTouchListener implements MarkerView.OnMarkerTouchListener {
    private final ShopDetailActivity activity;

    public MapTouchListener(ShopDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onTouch() {
        if (activity.shop != null) {
            ShopMapActivity_.intent(activity).putShop(activity.shop).start();
        }
    }
}
