/*
 * Subclass of NewUserWealActivity that binds img_get to its parent's imgGet field and then runs
 * updateCurrentPage. onCreate makes a private OnViewChangedNotifier current around the parent's
 * onCreate, and setContentView inflates the layout and notifies it, which calls onViewChanged. The
 * nested IntentBuilder, returned by intent, starts this screen.
 */
package com.quaronia.gokudeli.activities;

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


public final class NewUserWealActivity_ extends NewUserWealActivity
        implements HasViews, OnViewChangedListener
{

    /**
     * Its only listener is this activity; setContentView notifies it after each inflation.
     */
    private final OnViewChangedNotifier viewNotifier_ = new OnViewChangedNotifier();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The previous notifier is swapped out and then restored, so registrations made during the
        // parent's onCreate reach this activity's notifier.
        OnViewChangedNotifier oldActivityBindingHelper_ = OnViewChangedNotifier.replaceNotifier(viewNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(oldActivityBindingHelper_);
        // Set after the restore; notification uses the viewNotifier_ field directly, so
        // onViewChanged still runs.
        setContentView(R.layout.activity_new_user_weal);
    }

    @Override
    public final <T extends View> T internalFindViewById(int id) {
        // Unchecked cast; a type mismatch throws ClassCastException where the result is assigned.
        return ((T) findViewById(id));
    }

    @Override
    public final void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each setContentView(int) call rebinds imgGet and repeats updateCurrentPage against the
        // new layout.
        viewNotifier_.notifyViewChanged(this);
    }

    public static NewUserWealActivity_.IntentBuilder intent(Context context) {
        return new NewUserWealActivity_.IntentBuilder(context);
    }

    @Override
    public final void onViewChanged(HasViews hasViews) {
        imgGet = ((ImageView) hasViews.internalFindViewById(R.id.img_get));
        // Runs after imgGet is assigned, since updateCurrentPage sets its image and click
        // listener; if img_get is missing from the layout, imgGet is null.
        updateCurrentPage();
    }

    public static final class IntentBuilder
            extends ActivityIntentBuilder<IntentBuilder>
    {

        private Fragment fragment_;

        public IntentBuilder(Context context) {
            super(context, NewUserWealActivity_.class);
        }

        @Override
        public final PostActivityStarter startForResult(int requestCode) {
            // A fragment comes first, then an Activity context with the request code and
            // lastOptions.
            if (fragment_!= null) {
                fragment_.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                } else {
                    // Any other context uses plain startActivity, so requestCode is dropped and no
                    // result comes back.
                    context.startActivity(intent);
                }
            }
            return new PostActivityStarter(context);
        }

    }

}
