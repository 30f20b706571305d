/*
 * Fills PayActivity's fields from intent extras, binds its views and click handlers once the
 * layout is set, and offers a builder that starts it with those extras. onCreate makes
 * viewNotifier current and registers this activity on it, reads the extras, runs super.onCreate,
 * restores the previous notifier, then sets activity_pay. That setContentView notifies
 * viewNotifier, which runs onViewChanged to look up the views, attach listeners and call
 * updateCurrentPage. The IntentBuilder writes the same seven keys from EXTRAS that restoreExtras
 * reads, and setIntent reads them again.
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
import android.widget.AdapterView;

import com.quaronia.gokudeli.R;

/**
 * Binds the views, clicks and extras of PayActivity. Start it through intent(context).
 */
public final class PayActivity_ extends PayActivity implements HasViews, OnViewChangedListener {

    /**
     * Each key's index is shared by restoreExtras and the IntentBuilder with* methods, so the
     * writer and reader stay paired by position: index 0 is "price" on both sides and index 6 is
     * "endTime".
     */
    private static final String[] EXTRAS = {"price", "timeInterval", "totalTimeInterval", "unit", "membershipCardId", "startTime", "endTime"};
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    public static IntentBuilder intent(Context context) {
        return new IntentBuilder(context);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the notifier it displaced, so the registration on the next line
        // lands on this activity's own viewNotifier.
        OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Extras are read before super.onCreate, so the fields already hold their passed values
        // while the parent's onCreate runs.
        restoreExtras();
        super.onCreate(savedInstanceState);
        // The displaced notifier comes back only after super.onCreate, so registrations made
        // during it also go to viewNotifier.
        OnViewChangedNotifier.replaceNotifier(previous);
        // This runs after the previous notifier is restored, but the override below notifies
        // viewNotifier directly, so the views still get bound.
        setContentView(R.layout.activity_pay);
    }

    @Override
    public final void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each call rebinds every view field from the new layout and runs updateCurrentPage again.
        viewNotifier.notifyViewChanged(this);
    }

    @SuppressWarnings("unchecked")
    @Override
    public final <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    @Override
    public final void onViewChanged(HasViews hasViews) {
        // A lookup gives null when the layout has no view with that id, and the field is then
        // null.
        priceText = hasViews.internalFindViewById(R.id.tv_price);
        timeText = hasViews.internalFindViewById(R.id.tv_time);
        payListView = hasViews.internalFindViewById(R.id.list_pay);
        addCardText = hasViews.internalFindViewById(R.id.tv_add_card);
        cardLayout = hasViews.internalFindViewById(R.id.card_layout);
        unionPayIcon = hasViews.internalFindViewById(R.id.img_unionpay);
        visaIcon = hasViews.internalFindViewById(R.id.img_visa);
        masterIcon = hasViews.internalFindViewById(R.id.img_master);
        jcbIcon = hasViews.internalFindViewById(R.id.img_jcb);
        amexIcon = hasViews.internalFindViewById(R.id.img_amex);
        dinersIcon = hasViews.internalFindViewById(R.id.img_diners);
        // One listener serves all three clickable views; onViewClick gets the clicked view itself.
        View.OnClickListener click = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PayActivity_.this.onViewClick(view);
            }
        };
        for (int id : new int[]{R.id.tv_pay, R.id.tv_add_card, R.id.card_layout}) {
            View view = hasViews.internalFindViewById(id);
            // Ids missing from the layout are skipped instead of failing on a null view.
            if (view != null) {
                view.setOnClickListener(click);
            }
        }
        if (payListView != null) {
            payListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Only the row position is passed on; the parent, row view and row id are
                    // dropped.
                    PayActivity_.this.onPayMethodClick(position);
                }
            });
        }
        // Called last, after every view field and listener is set.
        updateCurrentPage();
    }

    private void restoreExtras() {
        Bundle extras = getIntent().getExtras();
        // Without extras every field keeps the value it already had.
        if (extras == null) {
            return;
        }
        // The current field value is the default, so an absent key leaves its field unchanged; an
        // intent carrying only "price" updates price alone.
        price = extras.getString(EXTRAS[0], price);
        timeInterval = extras.getString(EXTRAS[1], timeInterval);
        totalTimeInterval = extras.getString(EXTRAS[2], totalTimeInterval);
        unit = extras.getString(EXTRAS[3], unit);
        membershipCardId = extras.getString(EXTRAS[4], membershipCardId);
        startTime = extras.getString(EXTRAS[5], startTime);
        endTime = extras.getString(EXTRAS[6], endTime);
    }

    @Override
    public final void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // The new intent's extras overwrite only the fields whose keys it carries;
        // updateCurrentPage is not called again here.
        restoreExtras();
    }

    public static final class IntentBuilder extends ActivityIntentBuilder<IntentBuilder> {

        public IntentBuilder(Context context) {
            super(context, PayActivity_.class);
        }

        @Override
        public final PostActivityStarter startForResult(int requestCode) {
            // With an Activity context the result returns to that activity; any other context
            // starts it without requestCode or lastOptions.
            if (context instanceof Activity) {
                ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, lastOptions);
            } else {
                context.startActivity(intent);
            }
            return new PostActivityStarter(context);
        }

        public IntentBuilder withPrice(String price) {
            // extra returns this builder, so the with* calls can be chained.
            return extra(EXTRAS[0], price);
        }

        public IntentBuilder withTimeInterval(String timeInterval) {
            return extra(EXTRAS[1], timeInterval);
        }

        public IntentBuilder withTotalTimeInterval(String totalTimeInterval) {
            return extra(EXTRAS[2], totalTimeInterval);
        }

        public IntentBuilder withUnit(String unit) {
            return extra(EXTRAS[3], unit);
        }

        public IntentBuilder withMembershipCardId(String membershipCardId) {
            return extra(EXTRAS[4], membershipCardId);
        }

        public IntentBuilder withStartTime(String startTime) {
            return extra(EXTRAS[5], startTime);
        }

        public IntentBuilder withEndTime(String endTime) {
            return extra(EXTRAS[6], endTime);
        }
    }
}
