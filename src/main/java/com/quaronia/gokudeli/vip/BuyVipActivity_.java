/*
 * Android launches this subclass for the buy-card screen. onCreate makes this instance's notifier
 * the current one while super.onCreate runs, registers itself as the listener, then restores the
 * previous notifier and sets the layout. The overridden setContentView fires the notifier, so
 * onViewChanged looks up the RecyclerView and then calls updateCurrentPage. IntentBuilder creates
 * intents that target this class.
 */
package com.quaronia.gokudeli.vip;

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


public final class BuyVipActivity_ extends BuyVipActivity implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    public BuyVipActivity_()
    {
    }

    public static IntentBuilder intent(Context context)
    {
        return new IntentBuilder(context);
    }

    public final <T extends View> T internalFindViewById(int i)
    {
        return findViewById(i);
    }

    public final void onCreate(Bundle bundle)
    {
        // Swaps in this instance's notifier so the registration on the next line lands on it and
        // not on whatever notifier was active; the previous one comes back after super.onCreate.
        OnViewChangedNotifier activitybinding = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(activitybinding);
        // Runs after the restore, and the override below notifies viewNotifier, so views are bound
        // only once the layout has been inflated.
        setContentView(R.layout.activity_buy_vip);
    }

    public final void onViewChanged(HasViews obj)
    {
        // Must be assigned before updateCurrentPage, which calls methods on recyclerView straight
        // away.
        recyclerView = (RecyclerView)obj.internalFindViewById(R.id.recycler_view);
        updateCurrentPage();
    }

    public final void setContentView(int i)
    {
        super.setContentView(i);
        viewNotifier.notifyViewChanged(this);
    }



    public static final class IntentBuilder extends ActivityIntentBuilder<IntentBuilder>
    {

        /**
         * When non-null, startForResult launches through this fragment so that the result returns
         * to it.
         */
        private Fragment fragment;

        @Override
        public final PostActivityStarter startForResult(int i)
        {
            // Picks the launcher in order: fragment, then Activity with lastOptions; a plain
            // Context cannot receive results, so it falls back to startActivity and the request
            // code i is dropped.
            if(fragment != null)
            {
                fragment.startActivityForResult(intent, i);
            } else
            if(context instanceof Activity)
            {
                ActivityCompat.startActivityForResult((Activity)context, intent, i, lastOptions);
            } else
            {
                context.startActivity(intent);
            }
            return new PostActivityStarter(context);
        }

        public IntentBuilder(Context context)
        {
            super(context, BuyVipActivity_.class);
        }
    }
}
