/*
 * Concrete subclass of DialogAlertFragment that fills the @FragmentArg fields from the argument
 * bundle and binds the @ViewById fields. onCreate copies the bundle values into fields before the
 * base onCreate runs. onViewCreated then notifies the view-change helper, which calls
 * onViewChanged to look up each view in the inflated content and then run updateViews. The nested
 * Builder writes arguments under the same keys that onCreate reads, and always returns an instance
 * of this subclass.
 */
package com.quaronia.gokudeli.base.fragments;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.quaronia.gokudeli.R;


public final class DialogAlertFragment_ extends DialogAlertFragment implements HasViews, OnViewChangedListener {
    private View contentView;
    private final OnViewChangedNotifier helper = new OnViewChangedNotifier();

    @Override
    public final void onCreate(Bundle bundle) {
        // This instance's helper becomes the active notifier so that registering this listener
        // attaches to it, and the previous notifier is restored once onCreate finishes.
        OnViewChangedNotifier baseHelper = OnViewChangedNotifier.replaceNotifier(helper);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        Bundle args = getArguments();
        // A key missing from the bundle leaves that field at its default: null for strings, false
        // for flags, and 0 for gravityId.
        if (args != null) {
            if (args.containsKey("title")) {
                this.title = args.getString("title");
            }
            if (args.containsKey("content")) {
                this.content = args.getString("content");
            }
            if (args.containsKey("strPositive")) {
                this.strPositive = args.getString("strPositive");
            }
            if (args.containsKey("strNegative")) {
                this.strNegative = args.getString("strNegative");
            }
            if (args.containsKey("onlyTitle")) {
                this.onlyTitle = args.getBoolean("onlyTitle");
            }
            if (args.containsKey("isCanceledOnTouchOutside")) {
                this.isCanceledOnTouchOutside = args.getBoolean("isCanceledOnTouchOutside");
            }
            if (args.containsKey("gravityId")) {
                this.gravityId = args.getInt("gravityId");
            }
        }
        // Arguments are copied before super.onCreate, so the dialog's outside-touch setting is
        // already in place when the dialog is created.
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(baseHelper);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept so that internalFindViewById can search it later.
        this.contentView = super.onCreateView(inflater, container, savedInstanceState);
        return this.contentView;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This triggers onViewChanged, which binds the views and then calls updateViews.
        this.helper.notifyViewChanged(this);
    }

    @Override
    public final <T extends View> T internalFindViewById(int id) {
        // Before onCreateView, or if inflation returned null, every lookup returns null.
        return this.contentView == null ? null : this.contentView.findViewById(id);
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public final void onViewChanged(HasViews hasViews) {
        this.txt_title = (TextView) hasViews.internalFindViewById(R.id.txt_title);
        this.txt_content = (TextView) hasViews.internalFindViewById(R.id.txt_content);
        this.btn_ok = (Button) hasViews.internalFindViewById(R.id.btn_ok);
        this.btn_cancel = (Button) hasViews.internalFindViewById(R.id.btn_cancel);
        this.divider = hasViews.internalFindViewById(R.id.divider);
        // updateViews runs only after all five views are bound, because it uses each of them.
        updateViews();
    }

    public static final class Builder extends FragmentBuilder<Builder, DialogAlertFragment> {
        public final Builder setTitle(String title) {
            // The key strings must match the ones read in onCreate exactly, or the value is
            // ignored.
            this.args.putString("title", title);
            return this;
        }

        public final Builder setContent(String content) {
            this.args.putString("content", content);
            return this;
        }

        public final Builder setPositiveText(String strPositive) {
            this.args.putString("strPositive", strPositive);
            return this;
        }

        public final Builder setNegativeText(String strNegative) {
            this.args.putString("strNegative", strNegative);
            return this;
        }

        public final Builder setOnlyTitle(boolean onlyTitle) {
            this.args.putBoolean("onlyTitle", onlyTitle);
            return this;
        }

        public final Builder setCanceledOnTouchOutside(boolean isCanceledOnTouchOutside) {
            this.args.putBoolean("isCanceledOnTouchOutside", isCanceledOnTouchOutside);
            return this;
        }

        public final Builder setGravity(int gravityId) {
            // The value is passed straight to TextView.setGravity, and 0 selects the centered
            // default.
            this.args.putInt("gravityId", gravityId);
            return this;
        }

        public final DialogAlertFragment build() {
            DialogAlertFragment_ fragment_ = new DialogAlertFragment_();
            fragment_.setArguments(this.args);
            return fragment_;
        }
    }
}
