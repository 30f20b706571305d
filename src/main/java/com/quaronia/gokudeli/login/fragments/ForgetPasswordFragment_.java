/*
 * Binds ForgetPasswordFragment to its layout and restores the get-code countdown when the view
 * appears. onCreate registers this object with its own view notifier, and onCreateView keeps the
 * inflated root. onViewCreated then fires that notifier, which calls onViewChanged to look up the
 * fields and buttons, attach click listeners that forward to onButtonClick, and set the get-code
 * button from the time stored under "key_forget_count_time". Builder creates instances with their
 * arguments attached.
 */
package com.quaronia.gokudeli.login.fragments;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.quaronia.gokudeli.R;

import unnamed.PrefsHelper;

public final class ForgetPasswordFragment_ extends ForgetPasswordFragment implements HasViews,
        OnViewChangedListener {
  private View rootView;

  private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    // The notifier is swapped in only around super.onCreate, so this registration, and any made
    // during super.onCreate, lands in this fragment's viewHelper; the previous notifier is then
    // put back.
    OnViewChangedNotifier originalViewHelper = OnViewChangedNotifier.replaceNotifier(viewHelper);
    OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(originalViewHelper);
  }

  @Override
  public final <T extends View> T internalFindViewById(int id) {
    // Returns null until onCreateView has stored the root, so views looked up earlier come back
    // null.
    return (rootView == null ? null : ((T) rootView.findViewById(id)));
  }

  @Override
  public final View onCreateView(LayoutInflater inflater, ViewGroup viewGroup,
      Bundle savedInstanceState) {
    // A view returned by the base class wins; fragment_forget_password is inflated only when super
    // returns none.
    rootView = super.onCreateView(inflater, viewGroup, savedInstanceState);
    if (rootView == null) {
      rootView = inflater.inflate(R.layout.fragment_forget_password, viewGroup, false);
    }
    return rootView;
  }

  @Override
  public final void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Runs after super, so rootView is set and the base class has handled the view before fields
    // are bound.
    viewHelper.notifyViewChanged((HasViews) this);
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public final void onViewChanged(HasViews findResult) {
    emailInput = ((EditText) findResult.internalFindViewById(R.id.et_input_mail));
    codeInput = ((EditText) findResult.internalFindViewById(R.id.et_input_code));
    passwordInput = ((EditText) findResult.internalFindViewById(R.id.et_input_password));
    getCodeButton = ((TextView) findResult.internalFindViewById(R.id.tv_get_code));
    View view_img_return = findResult.internalFindViewById(R.id.img_return);
    View view_sure = findResult.internalFindViewById(R.id.tv_sure);

    // Each click listener is attached only when its view exists in the layout, and all three route
    // to the same onButtonClick switch.
    if (view_img_return != null) {
      view_img_return.setOnClickListener(new View.OnClickListener() {
        @Override
        public final void onClick(View view) {
          ForgetPasswordFragment_.this.onButtonClick(view);
        }
      });
    }
    if (getCodeButton != null) {
      getCodeButton.setOnClickListener(new View.OnClickListener() {
        @Override
        public final void onClick(View view) {
          ForgetPasswordFragment_.this.onButtonClick(view);
        }
      });
    }
    if (view_sure != null) {
      view_sure.setOnClickListener(new View.OnClickListener() {
        @Override
        public final void onClick(View view) {
          ForgetPasswordFragment_.this.onButtonClick(view);
        }
      });
    }
    String time = PrefsHelper.getString("key_forget_count_time", "");
    // An empty preference counts as time 0, which puts the elapsed time far above 60 seconds and
    // leaves the button in its ready state.
    long oldtime = TextUtils.isEmpty(time) ? 0 : Long.parseLong(PrefsHelper.getString("key_forget_count_time", ""));
    long newtime = System.currentTimeMillis() - oldtime;
    int ss = (int) (newtime / 1000);
    // Example: a code sent 15,000 ms ago gives ss = 15, so countdownSeconds becomes 45, the label
    // shows 45, the button is disabled and the first tick is scheduled one second out.
    if (ss < 60) {
      getCodeButton.setTextColor(getResources().getColor(R.color.white));
      countdownSeconds = 60 - ss;
      getCodeButton.setText(String.format(getString(R.string.resend_code), String.valueOf(countdownSeconds)));
      getCodeButton.setEnabled(false);
      super.scheduleCountdownTick();
    } else {
      // The ready state uses the white_alpha_60 color and the plain get_code label. The button
      // isn't enabled here, so it keeps whatever enabled state the layout gives it.
      getCodeButton.setTextColor(getResources().getColor(R.color.white_alpha_60));
      getCodeButton.setText(R.string.get_code);
    }
  }

  public static final class Builder extends FragmentBuilder<Builder, ForgetPasswordFragment> {
    public final ForgetPasswordFragment build() {
      ForgetPasswordFragment_ fragment = new ForgetPasswordFragment_();
      // args comes from FragmentBuilder and carries any arguments set on the builder before
      // build().
      fragment.setArguments(args);
      return fragment;
    }
  }
}
