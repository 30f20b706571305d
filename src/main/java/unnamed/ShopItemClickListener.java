/*
 * Click handler for one shop entry in a ShopItemView: on tap it passes the entry's package id to
 * the view's shopClickListener, if one is set.
 */
package unnamed;

import android.view.View;

import com.quaronia.gokudeli.main.home.data.ShopListData;
import com.quaronia.gokudeli.main.home.view.ShopItemView;

public final class ShopItemClickListener implements View.OnClickListener {
    private final ShopItemView view;
    private final ShopListData.DataBeanX.DataBean.SubjectsBean subject;

    @Override
    public final void onClick(View v) {
        ShopItemView me = view;
        ShopListData.DataBeanX.DataBean.SubjectsBean shop = subject;
        // The listener is read at click time, so one set after binding is used, and with none the
        // tap does nothing.
        if (me.shopClickListener != null) {
            me.shopClickListener.gotoShopDetail(shop.packageBean.packageId);
        }
    }

    public ShopItemClickListener(ShopItemView view, ShopListData.DataBeanX.DataBean.SubjectsBean subject) {
        this.view = view;
        this.subject = subject;
    }
}
