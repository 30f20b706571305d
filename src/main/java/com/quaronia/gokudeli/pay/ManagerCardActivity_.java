/*
 * Subclass of ManagerCardActivity that fills its annotated members. onCreate reads the
 * supportCardList extra, runs the parent's onCreate, then sets the layout. Setting the layout
 * fires onViewChanged, which binds recyclerView and calls updateCurrentPage. IntentBuilder builds
 * the Intent that carries the list and starts this class.
 */
package com.quaronia.gokudeli.pay;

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
import android.view.View;

import com.quaronia.gokudeli.R;

import java.util.ArrayList;

/**
 * Binds the list view and the supportCardList extra of ManagerCardActivity. Start it through
 * intent(context).
 */
public final class ManagerCardActivity_ extends ManagerCardActivity implements HasViews, OnViewChangedListener {

    public static final String SUPPORT_CARD_LIST_EXTRA = "supportCardList";
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    public static IntentBuilder intent(Context context) {
        return new IntentBuilder(context);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // viewNotifier is made current only around super.onCreate, so this activity registers as
        // its listener, and the previous notifier is restored afterwards.
        OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Extras are read before super.onCreate, so the parent already sees supportCardList.
        restoreExtras();
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previous);
        // Set after the parent's onCreate; the overriding setContentView then fires the view
        // notification.
        setContentView(R.layout.activity_manager_card);
    }

    @Override
    public final void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every layout set rebinds recyclerView and runs updateCurrentPage again.
        viewNotifier.notifyViewChanged(this);
    }

    @SuppressWarnings("unchecked")
    @Override
    public final <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    @Override
    public final void onViewChanged(HasViews hasViews) {
        recyclerView = hasViews.internalFindViewById(R.id.recycler_view);
        updateCurrentPage();
    }

    private void restoreExtras() {
        Bundle extras = getIntent().getExtras();
        // A missing key leaves supportCardList unchanged.
        if (extras != null && extras.containsKey(SUPPORT_CARD_LIST_EXTRA)) {
            supportCardList = extras.getStringArrayList(SUPPORT_CARD_LIST_EXTRA);
        }
    }

    @Override
    public final void setIntent(Intent newIntent) {
        // Rereads the extras, so a new Intent's list replaces the old one.
        super.setIntent(newIntent);
        restoreExtras();
    }

    public static final class IntentBuilder extends ActivityIntentBuilder<IntentBuilder> {

        public IntentBuilder(Context context) {
            super(context, ManagerCardActivity_.class);
        }

        @Override
        public final PostActivityStarter startForResult(int requestCode) {
            // From an Activity the result comes back to that activity's onActivityResult with
            // requestCode; from any other context this is a plain start with no result.
            if (context instanceof Activity) {
                ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, lastOptions);
            } else {
                context.startActivity(intent);
            }
            return new PostActivityStarter(context);
        }

        public IntentBuilder withSupportCardList(ArrayList<String> supportCardList) {
            // Uses the same key that restoreExtras reads back.
            return stringArrayListExtra(SUPPORT_CARD_LIST_EXTRA, supportCardList);
        }
    }
}
