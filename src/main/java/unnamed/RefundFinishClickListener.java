/*
 * On click, posts RefreshMyVipCardEvent and RefreshMyVipCardListEvent to the default EventBus and
 * then finishes ApplyRefundActivity.
 */
package unnamed;

import org.greenrobot.eventbus.EventBus;

import android.view.View;

import com.quaronia.gokudeli.data.enumerable.RefreshMyVipCardListEvent;
import com.quaronia.gokudeli.data.events.RefreshMyVipCardEvent;
import com.quaronia.gokudeli.main.order.ApplyRefundActivity;

final class RefundFinishClickListener implements View.OnClickListener {
    private final ApplyRefundActivity activity;

    RefundFinishClickListener(ApplyRefundActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        ApplyRefundActivity activity = this.activity;
        // These are plain, not sticky, posts, so only subscribers registered at this moment
        // receive them.
        EventBus.getDefault().post(new RefreshMyVipCardEvent());
        EventBus.getDefault().post(new RefreshMyVipCardListEvent());
        activity.finish();
    }
}
