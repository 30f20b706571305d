/*
 * Click handler for one package page. A tap opens the shop-detail screen for the bound package
 * through TastedPackageAdapter2.openShopDetail, using the context captured when the page was
 * built.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.quaronia.gokudeli.main.order.data.PackageListData;

final class PackageItemClickListener implements View.OnClickListener {
    private final Context context;
    private final PackageListData.ListBean bean;

    PackageItemClickListener(Context context, PackageListData.ListBean bean) {
        this.context = context;
        this.bean = bean;
    }

    @Override
    public final void onClick(View view) {
        TastedPackageAdapter2.openShopDetail(this.context, this.bean);
    }
}
