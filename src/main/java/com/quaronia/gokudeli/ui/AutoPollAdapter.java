/*
 * Feeds an endless, looping list of invite entries to a RecyclerView. It reports an item count of
 * Integer.MAX_VALUE and maps each adapter position back onto the real list with a modulo, so
 * scrolling never reaches an end. Each row shows the inviter's avatar, a formatted name line and
 * the invite time.
 */
package com.quaronia.gokudeli.ui;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.gokudeli.R;
import com.quaronia.gokudeli.activities.data.InviteFriendData;

import java.util.List;

public class AutoPollAdapter extends RecyclerView.Adapter<AutoPollAdapter.InviteViewHolder> {

    /**
     * Held by reference, not copied; changes made to the caller's list show on the next bind.
     */
    private final List<InviteFriendData.InviteListBean> items;

    private final Context context;

    public AutoPollAdapter(Context context, List<InviteFriendData.InviteListBean> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public InviteViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(context).inflate(R.layout.item_invite_friend, parent, false);
        return new InviteViewHolder(root);
    }

    @Override
    public void onBindViewHolder(InviteViewHolder holder, int position) {
        if (items.size() != 0) {
            // The modulo wraps positions: with 3 items, position 7 shows item 7 % 3 = 1. The size
            // check above avoids a division by zero on an empty list, where rows are left unbound.
            final InviteFriendData.InviteListBean data = items.get(position % items.size());
            // Entries without userDetail skip all three setters, so the holder keeps whatever it
            // showed before.
            if (data.userDetail != null) {
                holder.avatar.setUri(Uri.parse(data.userDetail.avatarUrl));
                holder.nameView.setText(String.format(context.getString(R.string.invite_new_user), data.userDetail.nickName));
                holder.timeView.setText(data.inviteTime);
            }
        }
    }

    @Override
    public int getItemCount() {
        // Fixed at Integer.MAX_VALUE whatever the list size, including an empty list.
        return Integer.MAX_VALUE;
    }

    static final class InviteViewHolder extends RecyclerView.ViewHolder {

        public RemoteDraweeView avatar;

        public TextView nameView;

        public TextView timeView;

        public InviteViewHolder(View itemView) {
            super(itemView);
            avatar = (RemoteDraweeView) itemView.findViewById(R.id.avatar);
            nameView = (TextView) itemView.findViewById(R.id.tv_name);
            timeView = (TextView) itemView.findViewById(R.id.tv_time);
        }
    }

}
