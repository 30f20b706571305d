package unnamed;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.quaronia.gokudeli.R;

/**
 * One month of item_recycler_timeplan: its title and a seven-column grid of its days.
 */
public final class MonthViewHolder extends RecyclerView.ViewHolder {
    public final TextView monthText;
    public final RecyclerView dayRecyclerView;

    public MonthViewHolder(View itemView, Context context) {
        super(itemView);
        monthText = (TextView) itemView.findViewById(R.id.month_text);
        dayRecyclerView = (RecyclerView) itemView.findViewById(R.id.day_recycler_view);
        dayRecyclerView.setLayoutManager(new GridLayoutManager(context, 7));
        // The months list scrolls; the day grids inside it don't.
        dayRecyclerView.setNestedScrollingEnabled(false);
    }
}
