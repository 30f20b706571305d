/*
 * Shows two kinds of coupon rows in one list. getItemViewType reads the index stored with each
 * item, onCreateItemView turns index 0 into a CanUseCouponItem_ and any other index into an
 * UnUseCouponItem_, and onBindViewHolder gives can-use rows their position before the base class
 * binds them.
 */
package com.quaronia.gokudeli.main.mine.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.quaronia.gokudeli.main.mine.view.CanUseCouponItem;
import com.quaronia.gokudeli.main.mine.view.CanUseCouponItem_;
import com.quaronia.gokudeli.main.mine.view.UnUseCouponItem_;
import com.quaronia.gokudeli.ui.RecyclerViewAdapterBase;

import unnamed.BuyVipViewHolder;
import unnamed.IndexedValue;

public class MyCouponAdapter extends RecyclerViewAdapterBase {
    @Override protected final View onCreateItemView(final ViewGroup parent, final int viewType) {
        if (viewType == 0) {
            return CanUseCouponItem_.create(parent.getContext());
        } else {
            return UnUseCouponItem_.create(parent.getContext());
        }
    }

    @Override
    public void onBindViewHolder(BuyVipViewHolder holder, int position) {
        // The position is stored before super binds the row, so it is in place for
        // CanUseCouponItem, which shows its tip only at position 0.
        if (holder.view instanceof CanUseCouponItem) {
            ((CanUseCouponItem)holder.view).setPosition(position);
        }
        super.onBindViewHolder(holder, position);
    }

    @Override
    public int getItemViewType(int position) {
        // Every item must be an IndexedValue, and its index is used directly as the view type.
        IndexedValue indexedValue = (IndexedValue) getItem(position);
        return indexedValue.index;
    }

}
