/*
 * Bottom dialog that lists selectable options. items and listName come from fragment arguments,
 * and the subclass binds the views. Every dismissal posts a DismissSelectEvent before the base
 * handling runs.
 */
package com.quaronia.gokudeli.main.home;

import org.greenrobot.eventbus.EventBus;

import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;

import com.quaronia.gokudeli.data.events.DismissSelectEvent;
import com.quaronia.gokudeli.main.home.adapter.ListSelectAdapter;
import com.quaronia.gokudeli.ui.AbsBottomDialog;

import java.util.ArrayList;

import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;

import unnamed.IndexedValue;

@EFragment
public class ListSelectDialog extends AbsBottomDialog {

  @ViewById FrameLayout rootView;

  @ViewById RecyclerView recyclerView;
  /**
   * Filled from the "datas" and "name" arguments set by the builder.
   */
  @FragmentArg ArrayList<IndexedValue> items;
  @FragmentArg String listName;

  ListSelectAdapter adapter;

  @Override public void onDismiss(DialogInterface dialog) {
    EventBus.getDefault().post(new DismissSelectEvent());
    super.onDismiss(dialog);
  }
}
