/*
 * Keeps an ordered list of models and feeds a RecyclerView with them. A subclass builds each item
 * view in onCreateItemView, the adapter wraps it in a BuyVipViewHolder, and binding hands the
 * model at the bound position to the view's own bindData. The mutation methods edit the list first
 * and then send the matching change notice; edits made directly on the list from getItems send
 * none.
 */
package com.quaronia.gokudeli.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import unnamed.BuyVipViewHolder;

public abstract class RecyclerViewAdapterBase<T, V extends View & BuyVipViewHolder.ItemBinder<T>> extends RecyclerView.Adapter<BuyVipViewHolder<T, V>> {

    protected List<T> items = new ArrayList<>();

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public final BuyVipViewHolder<T, V> onCreateViewHolder(ViewGroup parent, int viewType) {
        V view = this.onCreateItemView(parent, viewType);
        if (view == null) {
            throw new RuntimeException("Null Item View " + viewType);
        } else {
            return new BuyVipViewHolder<>(view);
        }
    }

    @Override
    public void onBindViewHolder(BuyVipViewHolder<T, V> viewHolder, int i) {
        V view = viewHolder.view;
        // The model is read by the position passed in, which matches the data being laid out.
        T model = this.getItem(i);
        view.bindData(model);
    }

    protected abstract V onCreateItemView(ViewGroup group, int viewType);

    public void update(List<T> models) {
        // Keeps the passed list itself, not a copy, so later changes the caller makes to it reach
        // the adapter without any notice.
        this.items = models;
        this.notifyDataSetChanged();
    }

    public void update(int index, T model) {
        this.items.set(index, model);
        this.notifyItemChanged(index);
    }

    public void append(T model) {
        this.append(this.items.size(), model);
    }

    public void append(List<T> models) {
        this.append(this.items.size(), models);
    }

    public void append(int startPosition, List<T> models) {

        this.items.addAll(startPosition, models);
        this.notifyItemRangeInserted(startPosition, models.size());
        // Every row from startPosition to the end is also marked changed so shifted rows rebind.
        // For example, 5 items plus 2 inserted at 3 gives 7 items and a change range starting at 3
        // with count 4.
        this.notifyItemRangeChanged(startPosition, this.items.size() - startPosition);
    }

    public void append(int position, T model) {
        this.items.add(position, model);
        this.notifyItemInserted(position);
        this.notifyItemRangeChanged(position, this.items.size() - position);
    }

    public void remove(int position) {
        this.items.remove(position);
        this.notifyItemRemoved(position);
        this.notifyItemRangeChanged(position, this.items.size() - position);
    }

    public List<T> getItems() {
        return this.items;
    }

    @Override
    public long getItemId(int index) {
        // Ids are positions, so an item's id changes whenever rows before it are inserted or
        // removed.
        return index;
    }

    public T getItem(int index) {
        return this.items.get(index);
    }

    public void clear() {
        this.items.clear();
        this.notifyDataSetChanged();
    }
}
