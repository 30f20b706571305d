/*
 * Fills InviteUserActivity's AutoPollRecyclerView from an InviteFriendData's invite list, using a
 * vertical LinearLayoutManager and an AutoPollAdapter. It then sizes the view by row count and
 * starts auto polling only when there are more than five rows.
 */
package unnamed;

import io.reactivex.functions.Consumer;

import android.support.v7.widget.LinearLayoutManager;
import android.view.ViewGroup;

import com.quaronia.gokudeli.activities.InviteUserActivity;
import com.quaronia.gokudeli.activities.data.InviteFriendData;
import com.quaronia.gokudeli.ui.AutoPollAdapter;
import com.quaronia.gokudeli.ui.AutoPollRecyclerView;

import java.util.List;

public final class InviteListConsumer implements Consumer {
  private final InviteUserActivity activity;

  @Override
  public final void accept(Object value) {
    InviteUserActivity inviteUserActivity = this.activity;
    List<InviteFriendData.InviteListBean> inviteList = ((InviteFriendData) value).inviteList;
    // A null or empty list leaves the adapter and the height of the recycler view unchanged.
    if (inviteList != null && inviteList.size() > 0) {
      AutoPollAdapter autoPollAdapter = new AutoPollAdapter(inviteUserActivity, inviteList);
      inviteUserActivity.recyclerView.setLayoutManager(new LinearLayoutManager(inviteUserActivity, LinearLayoutManager.VERTICAL, false));
      inviteUserActivity.recyclerView.setAdapter(autoPollAdapter);
      if (inviteList.size() > 5) {
        // The height is capped at five rows. The pixel value of one row is rounded before it is
        // multiplied, so 8 items, for example, get exactly five rows of height.
        inviteUserActivity.recyclerView.getLayoutParams().height = DisplayUtils.dpToPx(47.0f) * 5;
        // restart the auto-scrolling of the list
        AutoPollRecyclerView recyclerView = inviteUserActivity.recyclerView;
        // Removing any pending scrollTask first keeps a repeated call from leaving an earlier
        // posted task queued alongside the new one.
        if (recyclerView.polling) {
          recyclerView.polling = false;
          recyclerView.removeCallbacks(recyclerView.scrollTask);
        }
        recyclerView.attached = true;
        recyclerView.polling = true;
        recyclerView.postDelayed(recyclerView.scrollTask, 20L);
        return;
      }
      ViewGroup.LayoutParams layoutParams = inviteUserActivity.recyclerView.getLayoutParams();
      // Lists of one to five items get exactly their own height, for example three rows for 3
      // items, and no polling starts.
      layoutParams.height = inviteList.size() * DisplayUtils.dpToPx(47.0f);
    }
  }

  public InviteListConsumer(InviteUserActivity activity) {
    this.activity = activity;
  }
}
