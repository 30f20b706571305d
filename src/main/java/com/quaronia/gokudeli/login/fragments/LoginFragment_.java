/*
 * Subclass of LoginFragment that supplies the login layout, finds its views and wires click
 * handling once the view exists. During super.onCreate it makes its own OnViewChangedNotifier the
 * current one, so listeners registered in that window land on it. onViewCreated later fires that
 * notifier, which calls onViewChanged. onViewChanged fills the inherited view fields, routes seven
 * clickable views to onButtonClick and then calls initViews. Instances come from builder(), which
 * attaches the argument bundle.
 */
package com.quaronia.gokudeli.login.fragments;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.facebook.login.widget.LoginButton;
import com.quaronia.gokudeli.R;
import com.twitter.sdk.android.core.identity.TwitterLoginButton;


public final class LoginFragment_
  extends LoginFragment
  implements HasViews, OnViewChangedListener
{
  /**
   * Set in onCreateView and read by internalFindViewById; stays null until the view is created.
   */
  private View rootView;
  private final OnViewChangedNotifier viewInjector = new OnViewChangedNotifier();
  
  @Override
  public final void onCreate(Bundle savedInstanceState)
  {
    // replaceNotifier returns the notifier that was current, and that one is put back afterwards;
    // the register call in between therefore goes to this fragment's own notifier.
    OnViewChangedNotifier previousViewInjector = OnViewChangedNotifier.replaceNotifier(viewInjector);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousViewInjector);
  }
  
  @Override
  public final <T extends View> T internalFindViewById(int id)
  {
    // Before onCreateView has run there is nothing to search, so every lookup returns null instead
    // of throwing.
    if (rootView == null) {
      return null;
    }
    return (T)rootView.findViewById(id);
  }
  
  @Override
  public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    // A view from the superclass wins; fragment_login is inflated only when it returns null, with
    // attachToRoot false because the fragment manager attaches the view to the container.
    rootView = super.onCreateView(inflater, container, savedInstanceState);
    if (rootView == null) {
      rootView = inflater.inflate(R.layout.fragment_login, container, false);
    }
    return rootView;
  }
  
  @Override
  public final void onViewCreated(View view, Bundle savedInstanceState)
  {
    super.onViewCreated(view, savedInstanceState);
    // Fires after the view exists, so the lookups in onViewChanged search a real tree; firing it
    // any earlier would bind every field to null.
    viewInjector.notifyViewChanged(this);
  }
  
  public static LoginFragmentBuilder builder()
  {
    return new LoginFragmentBuilder();
  }
  
  @Override
  public final void onViewChanged(HasViews hasViews)
  {
    // Fields are assigned even when a lookup yields null, for example when an id is absent from
    // the layout.
    emailInput = ((EditText)hasViews.internalFindViewById(R.id.et_input_mail));
    passwordInput = ((EditText)hasViews.internalFindViewById(R.id.et_input_password));
    facebookButton = ((LoginButton)hasViews.internalFindViewById(R.id.btn_fb));
    socialLoginLayout = ((LinearLayout)hasViews.internalFindViewById(R.id.linear_top));
    twitterButton = ((TwitterLoginButton)hasViews.internalFindViewById(R.id.btn_twitter));
    View view = hasViews.internalFindViewById(R.id.img_return);
    View view2 = hasViews.internalFindViewById(R.id.tv_register);
    View view3 = hasViews.internalFindViewById(R.id.tv_forget_password);
    View view4 = hasViews.internalFindViewById(R.id.tv_login);
    View view5 = hasViews.internalFindViewById(R.id.tv_facebook);
    View view6 = hasViews.internalFindViewById(R.id.tv_wechat);
    View view7 = hasViews.internalFindViewById(R.id.tv_twitter);
    // Each clickable is null-checked, so a layout lacking one of these ids just leaves that action
    // unwired; all seven share onButtonClick, which tells them apart by the view passed in.
    if (view != null) {
      view.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public final void onClick(View view)
        {
          LoginFragment_.this.onButtonClick(view);
        }
      });
    }
    if (view2 != null) {
      view2.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public final void onClick(View view)
        {
          LoginFragment_.this.onButtonClick(view);
        }
      });
    }
    if (view3 != null) {
      view3.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public final void onClick(View view)
        {
          LoginFragment_.this.onButtonClick(view);
        }
      });
    }
    if (view4 != null) {
      view4.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public final void onClick(View view)
        {
          LoginFragment_.this.onButtonClick(view);
        }
      });
    }
    if (view5 != null) {
      view5.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public final void onClick(View view)
        {
          LoginFragment_.this.onButtonClick(view);
        }
      });
    }
    if (view6 != null) {
      view6.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public final void onClick(View view)
        {
          LoginFragment_.this.onButtonClick(view);
        }
      });
    }
    if (view7 != null) {
      view7.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public final void onClick(View view)
        {
          LoginFragment_.this.onButtonClick(view);
        }
      });
    }
    // Runs last, after every field and listener is in place.
    initViews();
  }
  
  public static final class LoginFragmentBuilder
    extends FragmentBuilder<LoginFragment_.LoginFragmentBuilder, LoginFragment>
  {
    public final LoginFragment build()
    {
      // Builds the subclass so the view binding above happens, but returns it typed as the base
      // fragment; args is the bundle collected by the inherited builder methods.
      LoginFragment_ fragment = new LoginFragment_();
      fragment.setArguments(args);
      return fragment;
    }
  }
}
