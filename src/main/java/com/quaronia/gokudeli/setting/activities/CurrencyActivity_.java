/*
 * Concrete CurrencyActivity that sets the activity_currency layout, binds the five check-mark
 * views and sends clicks on the five rows to onCurrencyClick. onCreate registers the activity with
 * its own OnViewChangedNotifier, and the overridden setContentView fires it. onViewChanged
 * therefore binds the views and listeners before it calls updateCurrentPage. intent() returns a
 * builder for starting this screen from another context.
 */
package com.quaronia.gokudeli.setting.activities;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;

import com.quaronia.gokudeli.R;


@SuppressWarnings("unused")
public final class CurrencyActivity_
    extends com.quaronia.gokudeli.setting.activities.CurrencyActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static notifier is replaced only while registering and running super.onCreate, then
        // restored, so this activity listens to viewNotifier alone.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Placed after the restore; the override still notifies viewNotifier, and that
        // notification triggers the binding below.
        setContentView(R.layout.activity_currency);
    }

    @SuppressWarnings("unchecked")
    @Override
    public  <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each call rebinds all fields and listeners and runs updateCurrentPage again.
        viewNotifier.notifyViewChanged(this);
    }

    public static CurrencyActivityBuilder intent(Context context) {
        return new CurrencyActivityBuilder(context);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The check marks come from the iv_ ids. The clickable rows are the separate rl_ ids
        // below, and their tags feed onCurrencyClick.
        jpyView = ((ImageView) hasViews.internalFindViewById(R.id.iv_jpy));
        cnyView = ((ImageView) hasViews.internalFindViewById(R.id.iv_cny));
        usdView = ((ImageView) hasViews.internalFindViewById(R.id.iv_usd));
        hkdView = ((ImageView) hasViews.internalFindViewById(R.id.iv_hkd));
        twdView = ((ImageView) hasViews.internalFindViewById(R.id.iv_twd));
        View view_rl_jpy = hasViews.internalFindViewById(R.id.rl_jpy);
        View view_rl_cny = hasViews.internalFindViewById(R.id.rl_cny);
        View view_rl_usd = hasViews.internalFindViewById(R.id.rl_usd);
        View view_rl_hkd = hasViews.internalFindViewById(R.id.rl_hkd);
        View view_rl_twd = hasViews.internalFindViewById(R.id.rl_twd);
        // A row missing from the layout gets no listener, so its currency cannot be chosen by
        // tapping.
        if (view_rl_jpy!= null) {
            view_rl_jpy.setOnClickListener(new android.view.View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    // The tapped row is passed on, so onCurrencyClick reads that row's tag, not
                    // the check mark's.
                    onCurrencyClick(view);
                }

            }
            );
        }
        if (view_rl_cny!= null) {
            view_rl_cny.setOnClickListener(new android.view.View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    onCurrencyClick(view);
                }

            }
            );
        }
        if (view_rl_usd!= null) {
            view_rl_usd.setOnClickListener(new android.view.View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    onCurrencyClick(view);
                }

            }
            );
        }
        if (view_rl_hkd!= null) {
            view_rl_hkd.setOnClickListener(new android.view.View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    onCurrencyClick(view);
                }

            }
            );
        }
        if (view_rl_twd!= null) {
            view_rl_twd.setOnClickListener(new android.view.View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    onCurrencyClick(view);
                }

            }
            );
        }
        // Runs after every field above is assigned, because it adds those fields to currencyViews
        // in order.
        updateCurrentPage();
    }

    public static final class CurrencyActivityBuilder
        extends ActivityIntentBuilder<CurrencyActivityBuilder>
    {
        private Fragment fragment;

        public CurrencyActivityBuilder(Context context) {
            super(context, CurrencyActivity_.class);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // A fragment, if set, receives the result. Otherwise an Activity context starts the
            // screen for a result with lastOptions, and any other context uses plain
            // startActivity, which ignores requestCode.
            if (fragment!= null) {
                fragment.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode,lastOptions);
                } else {
                    context.startActivity(intent);
                }
            }
            return new PostActivityStarter(context);
        }

    }

}
