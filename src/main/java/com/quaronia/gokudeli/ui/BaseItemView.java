/*
 * Base layout for list items. bindData casts the incoming object to IndexedValue, stores it in
 * itemData and calls the subclass's updateView, which reads itemData to fill its views.
 */
package com.quaronia.gokudeli.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import java.lang.ref.WeakReference;

import unnamed.BuyVipViewHolder;
import unnamed.IndexedValue;

/**
 * 需要根据传进来的数据数据对内部的view进行设置
 */
public abstract class BaseItemView extends RelativeLayout implements BuyVipViewHolder.ItemBinder {

    protected IndexedValue itemData;

    protected WeakReference<Context> contextRef;

    public BaseItemView(Context context) {
        this(context, null);
    }

    public BaseItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        contextRef = new WeakReference<Context>(context);
    }

    @Override
    public final void bindData(Object data) {
        // A non-IndexedValue argument throws ClassCastException; a null argument or a null value
        // is ignored, leaving the earlier itemData and views as they were, so updateView is never
        // reached from here with a null value.
        IndexedValue newData = (IndexedValue) data;
        if (newData != null && newData.value != null) {
            itemData = newData;
            updateView();
        }
    }

    public final IndexedValue getItemData() {
        return itemData;
    }

    /**
     * 更新view的内容
     */
    protected abstract void updateView();
}
