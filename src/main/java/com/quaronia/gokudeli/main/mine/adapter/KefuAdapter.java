/*
 * Builds every row of this list as a KefuItem_ whatever the view type, and KefuItem_.create() has
 * already inflated item_kefu and found its two text views when the row is returned.
 */
package com.quaronia.gokudeli.main.mine.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.quaronia.gokudeli.main.mine.view.KefuItem_;
import com.quaronia.gokudeli.ui.RecyclerViewAdapterBase;

public class KefuAdapter extends RecyclerViewAdapterBase {


    @Override
    protected final View onCreateItemView(final ViewGroup parent, final int viewType) {
        return KefuItem_.create(parent.getContext());
    }





}
