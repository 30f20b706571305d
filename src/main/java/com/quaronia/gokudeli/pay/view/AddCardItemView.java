/*
 * List row that offers adding a new card. It has no data of its own, so updateView does nothing.
 * It keeps an OnAddClickListener in a public field, and AddCardItemView_ gives the whole view to
 * an AddCardClickListener as its click handler.
 */
package com.quaronia.gokudeli.pay.view;

import android.content.Context;
import android.util.AttributeSet;

import com.quaronia.gokudeli.ui.BaseItemView;

import org.androidannotations.annotations.EViewGroup;

/**
 * 添加银行卡
 */
@EViewGroup
public class AddCardItemView extends BaseItemView{

    /**
     * Stays null until setOnAddClickListener runs; a later call replaces the earlier listener.
     */
    public OnAddClickListener addClickListener;


    public AddCardItemView(Context context) {
        super(context);
    }

    public AddCardItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AddCardItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnAddClickListener(OnAddClickListener listener){
        addClickListener = listener;
    }

    /**
     * Left empty and final because the row has no bound data to show, and subclasses cannot add
     * any.
     */
    @Override
    public final void updateView() {
    }

    public interface OnAddClickListener{
        void addClick();
    }

}
