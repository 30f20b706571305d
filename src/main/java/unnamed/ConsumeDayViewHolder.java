/*
 * Holds the four views of one day cell of the package calendar, looked up once when the holder is
 * built, so an adapter can rebind a recycled cell without searching its layout again.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaronia.gokudeli.R;

/**
 * A day of the package calendar (item_consume_day): its number and whether it can be used.
 */
public final class ConsumeDayViewHolder extends RecyclerView.ViewHolder {
    public final View container;
    public final ImageView icon;
    public final TextView dayText;
    public final TextView statusText;

    public ConsumeDayViewHolder(View itemView) {
        super(itemView);
        container = itemView.findViewById(R.id.container);
        // Each cast throws ClassCastException if the layout gives that id to another kind of view;
        // container needs no cast.
        icon = (ImageView) itemView.findViewById(R.id.icon);
        dayText = (TextView) itemView.findViewById(R.id.day_text);
        statusText = (TextView) itemView.findViewById(R.id.status_text);
    }
}
