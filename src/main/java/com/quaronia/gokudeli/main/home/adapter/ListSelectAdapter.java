/*
 * Supplies the rows of a RecyclerView list whose items are IndexedValue objects, with every row
 * drawn as a ListSelectView. The item's index field is reported as the view type, but
 * onCreateItemView builds the same view whatever the type. Every bound row receives the one name
 * string last passed to setName.
 */
package com.quaronia.gokudeli.main.home.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.quaronia.gokudeli.main.home.view.ListSelectView;
import com.quaronia.gokudeli.main.home.view.ListSelectView_;
import com.quaronia.gokudeli.ui.RecyclerViewAdapterBase;

import unnamed.BuyVipViewHolder;
import unnamed.IndexedValue;

public class ListSelectAdapter extends RecyclerViewAdapterBase {
    public static final int TYPE_AREA = 0;
    public static final int TYPE_TYPE = 1;
    public static final int TYPE_CITY = 2;

    /**
     * Shared by all rows and null until setName runs; setName only stores it, so rows already
     * bound show the old value until they are bound again.
     */
    private String name;

    @Override
    public final View onCreateItemView(ViewGroup parent, int viewType) {
        return ListSelectView_.create(parent.getContext());
    }

    @Override
    public void onBindViewHolder(BuyVipViewHolder holder, int position) {
        // The base binding runs first, and the name is applied on top of it.
        super.onBindViewHolder(holder, position);
        ListSelectView view = (ListSelectView) holder.view;
        view.setName(name);
    }

    @Override
    public int getItemViewType(int position) {
        // Any item that is not an IndexedValue throws ClassCastException here.
        IndexedValue value = (IndexedValue) getItem(position);
        return value.index;
    }

    public void setName(String name) {
        this.name = name;
    }
}
