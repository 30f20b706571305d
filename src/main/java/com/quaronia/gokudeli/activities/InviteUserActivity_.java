/*
 * Subclass of InviteUserActivity that binds iv_back, tv_want_free_eat and recycler_view to its
 * parent's fields, routes both button clicks to onViewClick, and then runs initViews. onCreate
 * drives the binding: a private OnViewChangedNotifier is current while the parent's onCreate runs,
 * then setContentView inflates the layout and notifies this activity. The nested IntentBuilder
 * starts the screen from a fragment, an activity or another context.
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
import android.widget.TextView;

import com.quaronia.gokudeli.R;
import com.quaronia.gokudeli.ui.AutoPollRecyclerView;


public final class InviteUserActivity_ extends InviteUserActivity
        implements HasViews, OnViewChangedListener
{

    /**
     * Its only listener is this activity; it is notified after each setContentView(int).
     */
    private final OnViewChangedNotifier viewNotifier_ = new OnViewChangedNotifier();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The old notifier comes back after super.onCreate, so only registrations made during the
        // parent's setup go to this activity.
        OnViewChangedNotifier oldActivityBindingHelper_ = OnViewChangedNotifier.replaceNotifier(viewNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(oldActivityBindingHelper_);
        // The layout is set after the notifier is restored; notification goes through
        // viewNotifier_ directly.
        setContentView(R.layout.activity_invite_user);
    }

    @Override
    public final <T extends View> T internalFindViewById(int id) {
        // Unchecked cast; a type mismatch throws ClassCastException where the result is assigned.
        return ((T) findViewById(id));
    }

    @Override
    public final void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every call rebinds fields and runs onViewChanged again, which includes initViews.
        viewNotifier_.notifyViewChanged(this);
    }

    public static InviteUserActivity_.IntentBuilder intent(Context context) {
        return new InviteUserActivity_.IntentBuilder(context);
    }

    @Override
    public final void onViewChanged(HasViews hasViews) {
        // Views absent from the layout leave these fields null.
        backButton = ((ImageView) hasViews.internalFindViewById(R.id.iv_back));
        freeEatButton = ((TextView) hasViews.internalFindViewById(R.id.tv_want_free_eat));
        recyclerView = ((AutoPollRecyclerView) hasViews.internalFindViewById(R.id.recycler_view));
        // Listeners are set only on views that were found; both go to onViewClick, which switches
        // on the id.
        if (backButton != null) {
            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    InviteUserActivity_.this.onViewClick(view);
                }
            });
        }
        if (freeEatButton != null) {
            freeEatButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    InviteUserActivity_.this.onViewClick(view);
                }
            });
        }
        // initViews runs after binding, so recyclerView is already assigned when the list request
        // starts; each later setContentView(int) sends that request again.
        initViews();
    }

    public static final class IntentBuilder
            extends ActivityIntentBuilder<IntentBuilder>
    {

        private Fragment fragment_;

        public IntentBuilder(Context context) {
            super(context, InviteUserActivity_.class);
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
                    // A context that is not an Activity uses plain startActivity, so requestCode
                    // is dropped and no result comes back.
                    context.startActivity(intent);
                }
            }
            return new PostActivityStarter(context);
        }

    }

}
