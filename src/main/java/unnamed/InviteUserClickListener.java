/*
 * Opens InviteUserActivity_ from the coupon fragment's context on any click, whichever view was
 * clicked.
 */
package unnamed;

import android.view.View;

import com.quaronia.gokudeli.activities.InviteUserActivity_;
import com.quaronia.gokudeli.main.mine.MyCouponFragment;

public final class InviteUserClickListener implements View.OnClickListener {
    private final MyCouponFragment fragment;

    public InviteUserClickListener(MyCouponFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        MyCouponFragment fragment = this.fragment;
        // The context is read at click time, not at construction, so the fragment must still be
        // attached then.
        InviteUserActivity_.intent(fragment.getContext()).start();
    }
}
