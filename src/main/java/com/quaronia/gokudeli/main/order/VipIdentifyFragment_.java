/*
 * Subclass that builds the VIP identify screen: it inflates fragment_vip_identify when the
 * superclass gives no view, then binds the password field and wires the identify button once the
 * view is created. A click trims the password and shows a tip dialog if it is empty. Otherwise it
 * hides the keyboard and sends the activation request, whose success and error go to consumers
 * that are given this fragment. The notifier swap in onCreate makes onViewCreated call
 * onViewChanged on this instance.
 */
package com.quaronia.gokudeli.main.order;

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

import com.quaronia.gokudeli.R;

import unnamed.DisplayUtils;
import unnamed.VipActivateErrorConsumer;
import unnamed.VipActivateSuccessConsumer;
import unnamed.VipCardApi;

public final class VipIdentifyFragment_ extends VipIdentifyFragment implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();
    private View rootView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Installing this fragment's notifier around super.onCreate ties the listener registration
        // to it, and the previous notifier is put back afterwards.
        OnViewChangedNotifier previousHelper = OnViewChangedNotifier.replaceNotifier(this.viewHelper);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousHelper);
    }

    @Override
    public final <T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView, so binding works only after the view is inflated.
        View view = this.rootView == null ? null : this.rootView.findViewById(id);
        return (T) view;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = super.onCreateView(inflater, container, savedInstanceState);

        if (this.rootView == null) {
            this.rootView = inflater.inflate(
                    R.layout.fragment_vip_identify,
                    container,
                    false);
        }

        return this.rootView;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.viewHelper.notifyViewChanged((HasViews) this);
    }

    public static VipIdentifyFragment_.VipIdentifyFragmentBuilder builder() {
        return new VipIdentifyFragment_.VipIdentifyFragmentBuilder();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        this.passwordInput = (EditText) hasViews.internalFindViewById(R.id.et_input_password);
        final View tvIdentify = hasViews.internalFindViewById(R.id.tv_identify);

        // If the layout has no tv_identify view, no click handler is set.
        if (tvIdentify != null) {
            tvIdentify.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Surrounding whitespace is trimmed, so input made only of spaces counts as
                    // empty.
                    String password = (VipIdentifyFragment_.this.passwordInput.getText().toString()).trim();
                    if (TextUtils.isEmpty(password)) {
                        // An empty text argument makes the tip both title and message, and refresh
                        // false is passed to the dialog's listener.
                        showPasswordDialog("", getString(R.string.vip_password_no_empty_tip), false);
                        return;
                    }
                    DisplayUtils.hideSoftKeyboard(VipIdentifyFragment_.this.getActivity());
                    // Each click starts a new request; every request is disposed in onDestroy.
                    subscription = VipCardApi.activateCard(password).subscribe(new VipActivateSuccessConsumer(VipIdentifyFragment_.this), new VipActivateErrorConsumer(VipIdentifyFragment_.this));
                    addDisposable(subscription);
                }
            });
        }

    }

    public static final class VipIdentifyFragmentBuilder extends FragmentBuilder<VipIdentifyFragmentBuilder, VipIdentifyFragment> {
        public VipIdentifyFragmentBuilder() {
        }

        public final VipIdentifyFragment build() {
            VipIdentifyFragment fragment = new VipIdentifyFragment_();
            fragment.setArguments(this.args);
            return fragment;
        }
    }
}
