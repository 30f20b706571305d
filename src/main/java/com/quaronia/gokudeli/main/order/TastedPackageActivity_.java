/*
 * Subclass that supplies TastedPackageActivity's startup: it copies the shopId extra from the
 * intent, runs the superclass onCreate with its own view notifier installed, and then sets the
 * activity_recycler_base layout. Setting the content view fires the notifier, which calls
 * updateCurrentPage, so the title and fragment are set up only after the layout exists. Callers
 * launch it through intent(context), whose builder writes the extra under the same key that
 * loadExtras reads.
 */
package com.quaronia.gokudeli.main.order;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.view.View;

import com.quaronia.gokudeli.R;


public final class TastedPackageActivity_ extends TastedPackageActivity
        implements HasViews, OnViewChangedListener {

    public static final String SHOP_ID_EXTRA = "shopId";

    private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousHelper = OnViewChangedNotifier.replaceNotifier(this.viewHelper);
        // Extras are loaded first so shopId is already set when updateCurrentPage runs.
        this.loadExtras();
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousHelper);
        // The layout is set after the previous notifier is restored, because the setContentView
        // override below notifies this instance's own helper, where this listener was registered.
        this.setContentView(R.layout.activity_recycler_base);
    }

    @Override
    public final <T extends View> T internalFindViewById(int id) {
        return (T) this.findViewById(id);
    }

    @Override
    public final void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        this.viewHelper.notifyViewChanged((HasViews) this);
    }

    public static TastedPackageActivity_.TastedPackageActivityBuilder intent(Context context) {
        return new TastedPackageActivity_.TastedPackageActivityBuilder(context);
    }

    private void loadExtras() {
        Bundle extras_ = this.getIntent().getExtras();
        // A missing bundle or key leaves shopId at its empty default; a key holding null sets it
        // to null, which TextUtils.isEmpty also treats as empty.
        if (extras_ != null && extras_.containsKey("shopId")) {
            this.shopId = extras_.getString("shopId");
        }

    }

    @Override
    public final void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // shopId is re-read whenever the intent is replaced.
        this.loadExtras();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        this.updateCurrentPage();
    }

    public static final class TastedPackageActivityBuilder extends ActivityIntentBuilder<TastedPackageActivityBuilder> {
        private Fragment targetFragment;

        public TastedPackageActivityBuilder(Context context) {
            super(context, TastedPackageActivity_.class);
        }

        @Override
        public final PostActivityStarter startForResult(int requestCode) {
            // The order of preference is a target fragment, then an Activity context; any other
            // context starts the activity without a result, and lastOptions is passed only on the
            // Activity path.
            if (this.targetFragment != null) {
                this.targetFragment.startActivityForResult(this.intent, requestCode);
            } else if (this.context instanceof Activity) {
                ActivityCompat.startActivityForResult((Activity) this.context, this.intent, requestCode, this.lastOptions);
            } else {
                this.context.startActivity(this.intent);
            }

            return new PostActivityStarter(this.context);
        }

        public final TastedPackageActivity_.TastedPackageActivityBuilder setShopId(String shopId) {
            return super.extra("shopId", shopId);
        }
    }
}
