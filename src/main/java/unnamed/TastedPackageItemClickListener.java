package unnamed;

import android.view.View;

import com.quaronia.gokudeli.main.order.data.PackageListData;
import com.quaronia.gokudeli.main.order.view.TastedPackageItem;
import com.quaronia.gokudeli.shopdetail.ShopDetailActivity_;

/**
 * Click handler for a tasted-package row. A tap starts the shop-detail screen with the bound
 * package's id, using the row view's context. It does the same as the pager's openShopDetail, but
 * for a TastedPackageItem.
 */
public final class TastedPackageItemClickListener implements View.OnClickListener {
    private final TastedPackageItem item;
    private final PackageListData.ListBean bean;

    @Override
    public final void onClick(View view) {
        TastedPackageItem item = this.item;
        PackageListData.ListBean bean = this.bean;
        ShopDetailActivity_.intent(item.getContext()).putPackageId(bean.packageId).start();
    }

    public TastedPackageItemClickListener(TastedPackageItem item, PackageListData.ListBean listBean) {
        this.item = item;
        this.bean = listBean;
    }
}
