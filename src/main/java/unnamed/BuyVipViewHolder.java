package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Holder of one RecyclerViewAdapterBase row: the row view binds its own model through ItemBinder.
 */
public class BuyVipViewHolder<T, V extends View & BuyVipViewHolder.ItemBinder<T>> extends RecyclerView.ViewHolder {

    public final V view;

    public BuyVipViewHolder(V view) {
        super(view);
        this.view = view;
    }

    public interface ItemBinder<T> {
        void bindData(T data);
    }
}
