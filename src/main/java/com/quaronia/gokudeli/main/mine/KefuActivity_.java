/*
 * Subclass of KefuActivity that inflates activity_kefu, binds recyclerView from R.id.recycler_view
 * and then calls updateCurrentPage. It also supplies an intent builder for starting the screen.
 * During onCreate its own notifier is swapped in, so this instance registers as the view listener.
 * setContentView then fires that notifier, which drives onViewChanged.
 */
package com.quaronia.gokudeli.main.mine;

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
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.quaronia.gokudeli.R;


public final class KefuActivity_ extends KefuActivity
    implements HasViews, OnViewChangedListener
{
    private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        // Swapping in viewHelper first makes the static register call below attach this activity
        // to viewHelper. The previous notifier is put back once super.onCreate returns.
        OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(viewHelper);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previous);
        // Because the layout is set last, view binding, and with it updateCurrentPage, happens
        // only after the base activity's onCreate has finished.
        setContentView(R.layout.activity_kefu);
    }

    @Override
    public final <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public final void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // The notification follows every setContentView call, so each call rebinds the views and
        // reruns updateCurrentPage.
        viewHelper.notifyViewChanged(this);
    }

    public static KefuIntentBuilder intent(Context context) {
        return new KefuIntentBuilder(context);
    }

    @Override
    public final void onViewChanged(HasViews hasViews) {
        // The view must be bound before updateCurrentPage runs, since that method uses
        // recyclerView straight away.
        recyclerView = (RecyclerView) hasViews.internalFindViewById(R.id.recycler_view);
        updateCurrentPage();
    }

    public static final class KefuIntentBuilder
        extends ActivityIntentBuilder<KefuIntentBuilder>
    {

        private Fragment fragment;

        public KefuIntentBuilder(Context context) {
            super(context, KefuActivity_.class);
        }

        /**
         * Starts the activity through the fragment when one is held, otherwise through an Activity
         * context so the result and lastOptions reach it. Any other context falls back to a plain
         * start, and no result is delivered.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragment!= null) {
                fragment.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                } else {
                    context.startActivity(intent);
                }
            }
            return new PostActivityStarter(context);
        }

    }

}
