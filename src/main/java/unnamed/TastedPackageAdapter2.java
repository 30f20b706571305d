/*
 * Pager adapter that shows one page per package in the list it was given. Each page inflates
 * item_package, shows the package picture and the shop's name, opening hours and address, and
 * opens shop detail when tapped. The page view itself is the key object returned from
 * instantiateItem, so isViewFromObject compares by identity and destroyItem removes the object it
 * is handed.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.gokudeli.R;
import com.quaronia.gokudeli.main.order.data.PackageListData;
import com.quaronia.gokudeli.shopdetail.ShopDetailActivity_;

import java.util.List;

public final class TastedPackageAdapter2 extends PagerAdapter {
    /**
     * The list is held as passed, not copied. A null list reports zero pages.
     */
    private List<PackageListData.ListBean> packageList;

    public TastedPackageAdapter2(List<PackageListData.ListBean> list) {
        this.packageList = list;
    }

    @Override
    public final int getCount() {
        return this.packageList == null ? 0 : this.packageList.size();
    }

    @Override
    public final boolean isViewFromObject(View view, Object obj) {
        return view == obj;
    }

    @Override
    public final Object instantiateItem(ViewGroup viewGroup, int i) {
        Context context = viewGroup.getContext();
        // The layout is inflated with a null parent, so the root's XML layout params are not
        // applied; the view is added to the container by hand below.
        RelativeLayout relativeLayout = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.item_package, null);
        RemoteDraweeView remoteDraweeView = (RemoteDraweeView) relativeLayout.findViewById(R.id.img_shop);
        TextView textView = (TextView) relativeLayout.findViewById(R.id.tv_name);
        TextView textView2 = (TextView) relativeLayout.findViewById(R.id.tv_open_time);
        TextView textView3 = (TextView) relativeLayout.findViewById(R.id.tv_location);
        PackageListData.ListBean listBean = this.packageList.get(i);
        remoteDraweeView.setUri(Uri.parse(listBean.packageBean.pictureUrl));
        textView.setText(listBean.shopBean.shopName);
        // open_hours is a format string, and the shop's business hours fill its placeholder.
        textView2.setText(String.format(context.getString(R.string.open_hours), listBean.shopBean.businessHours));
        textView3.setText(listBean.shopBean.address);
        viewGroup.addView(relativeLayout);
        // Each page gets its own listener that holds the package shown on it.
        relativeLayout.setOnClickListener(new PackageItemClickListener(context, listBean));
        return relativeLayout;
    }

    /**
     * Used by the page click listener. It starts the shop-detail activity with the package's id.
     */
    static final void openShopDetail(Context context, PackageListData.ListBean value) {
        ShopDetailActivity_.intent(context).putPackageId(value.packageId).start();
    }

    @Override
    public final void destroyItem(ViewGroup viewGroup, int i, Object obj) {
        // The cast holds because instantiateItem only returns RelativeLayout pages.
        viewGroup.removeView((RelativeLayout) obj);
    }
}
