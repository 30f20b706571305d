/*
 * Concrete AboutActivity that sets the activity_about layout, binds descView and versionView, and
 * then runs updateCurrentPage. onCreate registers the activity with its own OnViewChangedNotifier,
 * and setContentView then fires it. As a result onViewChanged binds the views before it calls the
 * page setup. intent() returns a builder that starts AboutActivity_.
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
import android.widget.TextView;

import com.quaronia.gokudeli.R;


@SuppressWarnings("unused")
public final class AboutActivity_
    extends com.quaronia.gokudeli.setting.activities.AboutActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static notifier is swapped around super.onCreate so that registration goes to
        // viewNotifier. It is restored before the layout is set.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Called after the restore; the override below still notifies viewNotifier, which holds
        // this activity as a listener.
        setContentView(R.layout.activity_about);
    }

    @SuppressWarnings("unchecked")
    @Override
    public  <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    @Override
    public void setContentView(int layoutResID) {
        // Because every setContentView notifies, each new layout rebinds the fields and reruns
        // updateCurrentPage.
        super.setContentView(layoutResID);
        viewNotifier.notifyViewChanged(this);
    }

    public static AboutActivityBuilder intent(Context context) {
        return new AboutActivityBuilder(context);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        descView = ((TextView) hasViews.internalFindViewById(R.id.tv_desc));
        versionView = ((TextView) hasViews.internalFindViewById(R.id.tv_version));
        // Runs only after both fields are assigned, because updateCurrentPage writes to
        // versionView.
        updateCurrentPage();
    }

    public static final class AboutActivityBuilder
        extends ActivityIntentBuilder<AboutActivityBuilder>
    {
        private Fragment fragment;

        public AboutActivityBuilder(Context context) {
            super(context, AboutActivity_.class);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // With a fragment set, the result goes back to that fragment. Otherwise an Activity
            // context starts the screen for a result with lastOptions. Any other context starts it
            // plainly, so requestCode is unused and no result comes back.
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
