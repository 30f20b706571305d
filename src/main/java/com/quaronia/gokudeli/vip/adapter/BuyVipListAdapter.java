/*
 * Builds the rows of a VIP purchase list as BuyVipItem views and, on every bind, tells each row
 * whether it is the final entry before handing it to the base adapter.
 */
package com.quaronia.gokudeli.vip.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.quaronia.gokudeli.ui.RecyclerViewAdapterBase;
import com.quaronia.gokudeli.vip.view.BuyVipItem;
import com.quaronia.gokudeli.vip.view.BuyVipItem_;

import unnamed.BuyVipViewHolder;

public class BuyVipListAdapter extends RecyclerViewAdapterBase {

    @Override public final View onCreateItemView(ViewGroup parent, final int viewType) {
        return BuyVipItem_.create(parent.getContext());
    }

    /**
     * The end flag is set on every bind, true or false, because recycled views keep the flag from
     * their previous position. With an empty items list no position equals -1, so no row is
     * flagged.
     */
    @Override public void onBindViewHolder(BuyVipViewHolder holder, int position) {
        // the last item is drawn as the end of the list
        if (items.size() - 1 == position) {
            ((BuyVipItem) holder.view).setEndPositon(true);
        } else {
            ((BuyVipItem) holder.view).setEndPositon(false);
        }
        super.onBindViewHolder(holder, position);
    }
}
