/*
 * Shows a mixed list in one RecyclerView. Each item's index becomes its view type, and the view
 * type chooses the row view class and, for consume rows, whether the top line shows.
 */
package com.quaronia.gokudeli.main.order.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.quaronia.gokudeli.main.order.view.TastedPackageItem_;
import com.quaronia.gokudeli.ui.RecyclerViewAdapterBase;
import com.quaronia.gokudeli.vip.view.VipCardConsumeItem;
import com.quaronia.gokudeli.vip.view.VipCardConsumeItem_;

import unnamed.BuyVipViewHolder;
import unnamed.IndexedValue;

public class TastedPackageAdapter extends RecyclerViewAdapterBase {
    public static final int TYPE_TASTED = 0;                 //尝鲜套餐
    public static final int TYPE_CARD_CONSUME = 1;           //Vip套餐消费记录


    @Override
    public final View onCreateItemView(ViewGroup parent, int viewType) {
        // Any view type other than TYPE_TASTED gets a consume row, so the cast in onBindViewHolder
        // holds whenever the type is TYPE_CARD_CONSUME.
        return viewType == TYPE_TASTED ? TastedPackageItem_.build(parent.getContext()) : VipCardConsumeItem_.create(parent.getContext());
    }

    @Override
    public void onBindViewHolder(BuyVipViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        if (holder.getItemViewType() == TYPE_CARD_CONSUME) {
            // Both branches are needed because a recycled holder keeps the visibility set at its
            // previous position; only the row at position 0 hides the line.
            if (position == 0) {
                ((VipCardConsumeItem) holder.view).setLineVisible(View.INVISIBLE);
            } else {
                ((VipCardConsumeItem) holder.view).setLineVisible(View.VISIBLE);
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        return ((IndexedValue) getItem(position)).index;
    }
}
