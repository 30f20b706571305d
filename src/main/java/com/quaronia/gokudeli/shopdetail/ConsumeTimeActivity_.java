/*
 * Concrete consume-time activity that loads the calendar list extra, binds the RecyclerView and
 * starts the page build; it also provides an intent builder that carries the list. onCreate reads
 * the extras and swaps in this instance's view notifier before super.onCreate. It then sets the
 * layout, which fires onViewChanged to bind the view and call updateCurrentPage.
 */
package com.quaronia.gokudeli.shopdetail;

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
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.quaronia.gokudeli.R;
import com.quaronia.gokudeli.shopdetail.data.TimeData;

import java.util.ArrayList;


public final class ConsumeTimeActivity_
    extends ConsumeTimeActivity
    implements HasViews, OnViewChangedListener
{

    public static final String M_CALENDAR_LISTS_EXTRA = "mCalendarLists";
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Extras are loaded first, so calendarLists is set before setContentView triggers
        // updateCurrentPage.
        loadExtras();
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_consume_time);
    }

    @Override
    public final void onViewChanged(HasViews hasViews) {
        recyclerView = ((RecyclerView) hasViews.internalFindViewById(R.id.recycler_view));
        // The page is built here, after recyclerView is assigned, because updateCurrentPage needs
        // that field to be non-null.
        updateCurrentPage();
    }

    @Override
    public final <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public final void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewNotifier.notifyViewChanged(this);
    }

    public static IntentBuilder intent(Context context) {
        return new IntentBuilder(context);
    }

    private void loadExtras() {
        Bundle extras_ = getIntent().getExtras();
        // With no extras, the field keeps its current value.
        if (extras_ == null) {
            return;
        }
        // The key must match the one withCalendarLists writes. The list comes back through the
        // Serializable path and is cast unchecked.
        if (extras_.containsKey("mCalendarLists")) {
            Object mCalendarListsExtra = extras_.getSerializable("mCalendarLists");
            calendarLists = ((ArrayList<TimeData.CalendarList> ) mCalendarListsExtra);
        }
    }

    @Override
    public final void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // A new intent refreshes calendarLists but does not rebuild the page, which happens only
        // from onViewChanged.
        loadExtras();
    }

    public static final class IntentBuilder
        extends ActivityIntentBuilder<IntentBuilder>
    {

        private Fragment fragmentSupport_;

        public IntentBuilder(Context context) {
            super(context, ConsumeTimeActivity_.class);
        }

        @Override
        public final PostActivityStarter startForResult(int requestCode) {
            // Prefers the support fragment when one is set, so it receives the result; a
            // non-Activity context cannot receive results and simply starts the screen.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                } else {
                    context.startActivity(intent);
                }
            }
            return new PostActivityStarter(context);
        }

        public final IntentBuilder withCalendarLists(ArrayList<TimeData.CalendarList> calendarLists) {
            // ArrayList is Serializable, but its elements must be serializable too for the intent
            // to carry them.
            return super.extra("mCalendarLists", calendarLists);
        }

    }

}
