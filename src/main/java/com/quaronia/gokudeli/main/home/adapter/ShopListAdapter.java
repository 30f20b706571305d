/*
 * Feeds a RecyclerView that mixes a HomeTopView header with ShopItemView rows. Each item is an
 * IndexedValue, and its index picks the row kind: 0 (TYPE_TOP) builds the header and 1 (TYPE_ITEM)
 * builds a shop row. The click listener is handed to a shop row only when that row is created, so
 * setOnClickShopListener must be called before the list first lays out its rows.
 */
package com.quaronia.gokudeli.main.home.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.quaronia.gokudeli.main.home.view.HomeTopView_;
import com.quaronia.gokudeli.main.home.view.ShopItemView;
import com.quaronia.gokudeli.main.home.view.ShopItemView_;
import com.quaronia.gokudeli.ui.BaseItemView;
import com.quaronia.gokudeli.ui.RecyclerViewAdapterBase;

import unnamed.IndexedValue;

public class ShopListAdapter extends RecyclerViewAdapterBase {
    public static final int TYPE_TOP = 0;
    public static final int TYPE_ITEM = 1;

    private ShopItemView.OnShopClickListener onClickShopListener;

    private boolean enabled = true;

    @Override
    public final View onCreateItemView(ViewGroup parent, int viewType) {
        BaseItemView view = null;
        Context context = parent.getContext();
        // Any viewType other than 0 or 1 matches neither case, so view stays null and null is
        // returned.
        switch (viewType) {
            case TYPE_TOP:
                view = HomeTopView_.create(context);
                break;
            case TYPE_ITEM:
                view = ShopItemView_.create(context);
                ((ShopItemView) view).setOnClickShopListener(onClickShopListener);
                break;
        }
        return view;
    }

    @Override
    public int getItemViewType(int position) {
        // The index stored in each item must be TYPE_TOP or TYPE_ITEM, or onCreateItemView
        // receives a type it cannot build.
        IndexedValue value = (IndexedValue) getItem(position);
        return value.index;
    }

    /**
     * Only rows created after this call receive the new listener; rows that already exist keep the
     * one they were built with.
     */
    public void setOnClickShopListener(ShopItemView.OnShopClickListener onClickShopListener) {
        this.onClickShopListener = onClickShopListener;
    }
}
