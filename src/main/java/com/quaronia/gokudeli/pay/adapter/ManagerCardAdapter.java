/*
 * Backs a card-management list that shows two row kinds: card rows and an add-card row. Each
 * item's IndexedValue index is its view type. onCreateItemView builds the matching view and
 * attaches whichever listener is stored at that moment.
 */
package com.quaronia.gokudeli.pay.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.quaronia.gokudeli.pay.view.AddCardItemView;
import com.quaronia.gokudeli.pay.view.AddCardItemView_;
import com.quaronia.gokudeli.pay.view.CardItemView;
import com.quaronia.gokudeli.pay.view.CardItemView_;
import com.quaronia.gokudeli.ui.RecyclerViewAdapterBase;

import unnamed.IndexedValue;

public class ManagerCardAdapter extends RecyclerViewAdapterBase {
    public static final int TYPE_CARD = 0;
    public static final int TYPE_ADD_CARD = 1;
    private CardItemView.OnCardClickListener bankCardItemClickListener;
    private AddCardItemView.OnAddClickListener addClickListener;

    /**
     * Any viewType other than TYPE_CARD takes the add-card branch, so an index of 2 also builds an
     * AddCardItemView. Listeners are passed to a view only when it is created, so the setters
     * below must run before rows are built.
     */
    @Override
    public final View onCreateItemView(ViewGroup parent, int viewType) {
        if (viewType == TYPE_CARD) {
            CardItemView view = CardItemView_.build(parent.getContext());
            view.setOnClickBankCardItemListener(bankCardItemClickListener);
            return view;
        } else {
            AddCardItemView view = AddCardItemView_.build(parent.getContext());
            view.setOnAddClickListener(addClickListener);
            return view;
        }
    }

    @Override
    public int getItemViewType(int position) {
        return ((IndexedValue) getItem(position)).index;
    }

    public void setOnAddClickListener(AddCardItemView.OnAddClickListener addClickListener) {
        this.addClickListener = addClickListener;
    }

    public void setOnClickBankCardItemListener(CardItemView.OnCardClickListener listener) {
        this.bankCardItemClickListener = listener;
    }
}
