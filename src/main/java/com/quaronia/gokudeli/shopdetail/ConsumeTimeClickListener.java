/*
 * Click listener that opens the consume-time calendar screen from the shop detail activity,
 * passing along the given calendar list unchanged.
 */
package com.quaronia.gokudeli.shopdetail;

import android.view.View;

import java.util.ArrayList;

public final class ConsumeTimeClickListener implements View.OnClickListener {

    final ShopDetailActivity activity;
    final ArrayList list;

    public ConsumeTimeClickListener(ShopDetailActivity activity, ArrayList list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public final void onClick(View view) {
        ConsumeTimeActivity_.intent(activity).withCalendarLists(list).start();
    }
}
