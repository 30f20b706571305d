/*
 * Subclass of RegisterFragment that inflates the registration layout, looks up its views and
 * connects them to handleClick once the fragment's view exists. It uses the same sequence as
 * LoginFragment_: a private OnViewChangedNotifier is current during super.onCreate, and
 * onViewCreated fires it so that onViewChanged runs against the inflated tree. onViewChanged also
 * builds the agreement text. It then uses a stored region flag to decide whether the invite code
 * row is shown. Instances with arguments come from builder().
 */
package com.quaronia.gokudeli.login.fragments;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaronia.gokudeli.R;

import unnamed.PrefsHelper;

public final class RegisterFragment_
  extends RegisterFragment
  implements HasViews, OnViewChangedListener
{
  private View rootView;
  private final OnViewChangedNotifier viewInjector = new OnViewChangedNotifier();
  
  @Override
  public final void onCreate(Bundle savedInstanceState)
  {
    // The previous notifier is restored after super.onCreate, so registration in this window goes
    // to this fragment's own notifier.
    OnViewChangedNotifier previousViewInjector = OnViewChangedNotifier.replaceNotifier(viewInjector);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousViewInjector);
  }
  
  @Override
  public final <T extends View> T internalFindViewById(int id)
  {
    // Returns null until onCreateView has stored a root view.
    if (rootView == null) {
      return null;
    }
    return (T)rootView.findViewById(id);
  }
  
  @Override
  public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    rootView = super.onCreateView(inflater, container, savedInstanceState);
    if (rootView == null) {
      // Used only when the superclass supplies no view; attachToRoot stays false because the
      // fragment manager adds the view itself.
      rootView = inflater.inflate(R.layout.fragment_register, container, false);
    }
    return rootView;
  }
  
  @Override
  public final void onViewCreated(View view, Bundle savedInstanceState)
  {
    super.onViewCreated(view, savedInstanceState);
    viewInjector.notifyViewChanged(this);
  }
  
  public static RegisterFragmentBuilder builder()
  {
    return new RegisterFragmentBuilder();
  }
  
  @Override
  public final void onViewChanged(HasViews hasViews)
  {
    // Lookups return null for absent ids, and the fields are assigned regardless.
    nameEdit = ((EditText)hasViews.internalFindViewById(R.id.et_input_name));
    emailEdit = ((EditText)hasViews.internalFindViewById(R.id.et_input_mail));
    passwordEdit = ((EditText)hasViews.internalFindViewById(R.id.et_input_password));
    agreementText = ((TextView)hasViews.internalFindViewById(R.id.tv_agreement));
    inviteEdit = ((EditText)hasViews.internalFindViewById(R.id.et_input_invite));
    inviteLayout = ((LinearLayout)hasViews.internalFindViewById(R.id.linear_invite_code));
    View returnImg = hasViews.internalFindViewById(R.id.img_return);
    View loginLayout = hasViews.internalFindViewById(R.id.linear_login);
    View registerText = hasViews.internalFindViewById(R.id.tv_register);
    // Four views share handleClick, which switches on their ids; agreementText is both a bound
    // field and a click target.
    if (returnImg != null) {
      returnImg.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public final void onClick(View view)
        {
          RegisterFragment_.this.handleClick(view);
        }
      });
    }
    if (loginLayout != null) {
      loginLayout.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public final void onClick(View view)
        {
          RegisterFragment_.this.handleClick(view);
        }
      });
    }
    if (registerText != null) {
      registerText.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public final void onClick(View view)
        {
          RegisterFragment_.this.handleClick(view);
        }
      });
    }
    if (agreementText != null) {
      agreementText.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public final void onClick(View view)
        {
          RegisterFragment_.this.handleClick(view);
        }
      });
    }
    // The tip string is followed by the agreement string wrapped in a font tag with a fixed color,
    // and the result is parsed as HTML so only the agreement part is colored. This line and the
    // ones below use agreementText and inviteLayout without a null check, so the layout must
    // contain both ids.
    agreementText.setText(Html.fromHtml(getString(R.string.register_tip) + "<font color='#1472e8'>" + getString(R.string.use_agreement) + "</font>"));
    // The row is visible only when the stored key_is_china value equals "no" ignoring case, so
    // "NO" shows it; any other stored value, or none, hides it.
    if ("no".equalsIgnoreCase(PrefsHelper.getString("key_is_china", ""))) {
      inviteLayout.setVisibility(View.VISIBLE);
    } else {
      inviteLayout.setVisibility(View.GONE);
    }
  }
  
  public static final class RegisterFragmentBuilder
    extends FragmentBuilder<RegisterFragment_.RegisterFragmentBuilder, RegisterFragment>
  {
    public final RegisterFragment build()
    {
      // Creates the subclass, returns it as RegisterFragment and attaches the arguments collected
      // by the builder.
      RegisterFragment_ fragment = new RegisterFragment_();
      fragment.setArguments(args);
      return fragment;
    }
  }
}
