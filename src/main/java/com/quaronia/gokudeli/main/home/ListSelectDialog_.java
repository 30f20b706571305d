/*
 * Concrete dialog class, built through builder(). The builder stores the option list and name
 * under the "datas" and "name" argument keys, and onCreate copies them back into the fields. The
 * dialog registers itself as the listener on its own notifier during onCreate. That way
 * onViewChanged binds the views and fills the adapter after onViewCreated.
 */
package com.quaronia.gokudeli.main.home;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.quaronia.gokudeli.R;
import com.quaronia.gokudeli.main.home.adapter.ListSelectAdapter;

import java.util.ArrayList;

import unnamed.DisplayUtils;
import unnamed.IndexedValue;

public final class ListSelectDialog_ extends ListSelectDialog
    implements HasViews, OnViewChangedListener {

  private View rootView3;

  private final OnViewChangedNotifier viewInjector = new OnViewChangedNotifier();

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(viewInjector);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    Bundle arguments = getArguments();
    if (arguments != null) {
      // A missing key leaves its field unchanged, so items can stay null.
      if (arguments.containsKey("datas")) {
        items = (ArrayList) arguments.getSerializable("datas");
      }
      if (arguments.containsKey("name")) {
        listName = arguments.getString("name");
      }
    }
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previous);
  }

  @Override
  public final <T extends View> T internalFindViewById(int id) {
    return rootView3 == null ? null : (T) rootView3.findViewById(id);
  }

  @Override
  public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    rootView3 = super.onCreateView(inflater, container, savedInstanceState);
    // Falls back to inflating dialog_list_select when the base class supplies no view.
    if (rootView3 == null) {
      rootView3 = inflater.inflate(R.layout.dialog_list_select, container, false);
    }
    return rootView3;
  }

  @Override
  public final void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    viewInjector.notifyViewChanged(this);
  }

  public static ListSelectDialogBuilder builder() {
    return new ListSelectDialogBuilder();
  }

  @Override
  public final void onViewChanged(HasViews hasViews) {
    recyclerView = (RecyclerView) hasViews.internalFindViewById(R.id.recycler_view);
    rootView = (FrameLayout) hasViews.internalFindViewById(R.id.root_view);
    // With fewer than five options, the root is shrunk to 44dp per row; for example, 3 items give
    // 132dp converted to pixels. Five or more options keep the layout height.
    if (items != null && items.size() < 5) {
      rootView.getLayoutParams().height = DisplayUtils.dpToPx(44) * items.size();
    }
    {
      // A new adapter is created each time the view is bound. items may be null here when no
      // argument was given.
      recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
      adapter = new ListSelectAdapter();
      recyclerView.setAdapter(adapter);
      adapter.setName(listName);
      adapter.update(items);
    }
  }

  public static final class ListSelectDialogBuilder extends FragmentBuilder<ListSelectDialogBuilder, ListSelectDialog> {

    @Override
    public final ListSelectDialog build() {
      ListSelectDialog_ fragment_ = new ListSelectDialog_();
      fragment_.setArguments(args);
      return fragment_;
    }

    /**
     * These argument keys must match the ones read in onCreate.
     */
    public ListSelectDialogBuilder setItems(
        ArrayList<IndexedValue> items) {
      args.putSerializable("datas", items);
      return this;
    }

    public ListSelectDialogBuilder setName(String listName) {
      args.putString("name", listName);
      return this;
    }
  }
}
