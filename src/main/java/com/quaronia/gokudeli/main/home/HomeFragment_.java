/*
 * The fragment is created as this subclass. It keeps the view returned by onCreateView so
 * internalFindViewById can search it. It also installs its own view notifier during onCreate, so
 * listeners registered there are called once onViewCreated has run. builder() produces this
 * subclass with the given arguments.
 */
package com.quaronia.gokudeli.main.home;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;


public final class HomeFragment_ extends HomeFragment implements HasViews {

  private View rootView2;

  private final OnViewChangedNotifier viewInjector = new OnViewChangedNotifier();

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    // The previous notifier is restored after super.onCreate, so only registrations made during
    // the parent's onCreate land on this instance.
    OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(viewInjector);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previous);
  }

  @Override
  public final <T extends View> T internalFindViewById(int id) {
    // Returns null before the view exists.
    return rootView2 == null ? null : (T) rootView2.findViewById(id);
  }

  @Override
  public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    rootView2 = super.onCreateView(inflater, container, savedInstanceState);
    return rootView2;
  }

  @Override
  public final void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    viewInjector.notifyViewChanged(this);
  }

  public static HomeFragmentBuilder builder() {
    return new HomeFragmentBuilder();
  }

  public static final class HomeFragmentBuilder extends FragmentBuilder<HomeFragmentBuilder, HomeFragment> {

    @Override
    public final HomeFragment build() {
      HomeFragment_ fragment_ = new HomeFragment_();
      fragment_.setArguments(args);
      return fragment_;
    }
  }
}
