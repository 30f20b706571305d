/*
 * Supplies a RecyclerView adapter in which every row view, whatever its view type, is built with
 * MyVipCardItem_ from the parent's context.
 */
package com.quaronia.gokudeli.main.order.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.quaronia.gokudeli.main.order.view.MyVipCardItem_;
import com.quaronia.gokudeli.ui.RecyclerViewAdapterBase;

public class MyVipCardAdapter extends RecyclerViewAdapterBase {
    @Override
    public final View onCreateItemView(ViewGroup parent, int viewType) {
        return MyVipCardItem_.build(parent.getContext());
    }
}
