package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.quaronia.gokudeli.R;

/**
 * A day of the VIP date picker (item_recycler_selectday): the tappable cell, its number and tag.
 */
public final class SelectDayViewHolder extends RecyclerView.ViewHolder {
    public final View dayLayout;
    public final TextView dayText;
    public final TextView tagText;

    public SelectDayViewHolder(View itemView) {
        super(itemView);
        dayLayout = itemView.findViewById(R.id.day_layout);
        dayText = (TextView) itemView.findViewById(R.id.day_text);
        tagText = (TextView) itemView.findViewById(R.id.tag_text);
    }
}
