/*
 * Shows the activity's use-record text when the received PackageListData has at least one list
 * entry, and hides it otherwise.
 */
package unnamed;

import io.reactivex.functions.Consumer;

import android.view.View;

import com.quaronia.gokudeli.main.order.data.PackageListData;
import com.quaronia.gokudeli.vip.ShowVipCardActivity;

import java.util.List;

/**
 * 套餐列表不为空时显示使用记录
 */

public final class CouponListVisibilityHandler implements Consumer {
    private final ShowVipCardActivity activity;

    public CouponListVisibilityHandler(ShowVipCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object value) {
        ShowVipCardActivity activity = this.activity;
        PackageListData data = (PackageListData) value;
        List<PackageListData.ListBean> beans = data.listBeans;
        // A null list is treated like an empty one, so both hide the text instead of throwing.
        if (beans != null && beans.size() > 0) {
            activity.useRecordText.setVisibility(View.VISIBLE);
        } else {
            activity.useRecordText.setVisibility(View.GONE);
        }
    }
}
