/*
 * Shows a short network error toast for the coupon fragment and hides the host activity's progress
 * dialog. The error value is ignored.
 */
package unnamed;

import io.reactivex.functions.Consumer;

import android.widget.Toast;

import com.quaronia.gokudeli.R;
import com.quaronia.gokudeli.base.activities.BaseActivity;
import com.quaronia.gokudeli.main.mine.MyCouponFragment;

public final class NetworkErrorConsumer implements Consumer {
    private final MyCouponFragment fragment;

    public NetworkErrorConsumer(MyCouponFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object o) {
        MyCouponFragment fragment = this.fragment;
        // After the toast, the host activity is cast to BaseActivity to hide its dialog, so it
        // must be a BaseActivity and still attached.
        ToastHelper.makeText(fragment.getContext(), R.string.network_error, Toast.LENGTH_SHORT).show();
        ((BaseActivity) fragment.getActivity()).hideProgressDialog();
    }
}
