/*
 * Renders one tab of the user's coupons: type 1 shows the used list and any other type shows the
 * unused list. showCoupons receives the loaded MyCunponData and closes the progress dialog. It
 * wraps each coupon in an IndexedValue tagged with the type for the adapter, then posts both
 * counts in a RefreshTabTextEvent that MyCouponActivity uses for its tab titles.
 */
package com.quaronia.gokudeli.main.mine;

import io.reactivex.Observable;
import org.greenrobot.eventbus.EventBus;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaronia.gokudeli.base.activities.BaseActivity;
import com.quaronia.gokudeli.base.fragments.BaseFragment;
import com.quaronia.gokudeli.data.enumerable.RefreshTabTextEvent;
import com.quaronia.gokudeli.main.mine.adapter.MyCouponAdapter;
import com.quaronia.gokudeli.main.mine.data.MyCunponData;

import java.util.List;

import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;

import unnamed.IndexedValue;

@EFragment
public class MyCouponFragment extends BaseFragment {

    /**
     * Set from the fragment arguments; MyCouponActivity passes 0 and 1.
     */
    @FragmentArg
    protected int type;

    @ViewById
    RecyclerView recyclerView;
    MyCouponAdapter adapter;

    @ViewById
    LinearLayout emptyLayout;

    @ViewById
    TextView freeEatView;



    public final void showCoupons(MyCunponData myCunponData) throws Exception {
        ((BaseActivity) getActivity()).hideProgressDialog();
        if (type == 1) {
            if (null != myCunponData.usedList && myCunponData.usedList.size() > 0) {
                // The Observable conversion runs synchronously over the list. A used list of two
                // coupons yields two IndexedValue entries, each with index 1.
                List values = (List) Observable.fromIterable(myCunponData.usedList).map(coupon -> new IndexedValue<>(type, coupon)).toList().blockingGet();
                adapter.update(values);
                // Counts are posted only when this tab's own list is non-empty; a null list for
                // the other tab counts as 0.
                EventBus.getDefault().post(new RefreshTabTextEvent(myCunponData.unusedList == null ? 0 : myCunponData.unusedList.size(), myCunponData.usedList.size()));
            } else {
                // For an empty list no event is posted, so the tab titles keep their default text.
                emptyLayout.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            }
        } else {
            if (null != myCunponData.unusedList && myCunponData.unusedList.size() > 0) {
                List values = (List) Observable.fromIterable(myCunponData.unusedList).map(coupon -> new IndexedValue<>(type, coupon)).toList().blockingGet();
                adapter.update(values);
                EventBus.getDefault().post(new RefreshTabTextEvent(myCunponData.unusedList.size(), myCunponData.usedList == null ? 0 : myCunponData.usedList.size()));
            } else {
                emptyLayout.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            }

        }
    }


}
