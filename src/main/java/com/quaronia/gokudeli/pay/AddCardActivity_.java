/*
 * Binds AddCardActivity's views, click handlers and supportCardList extra, and offers an intent
 * builder for starting it. onCreate reads the extras, then setContentView notifies onViewChanged,
 * which looks up each view by id, routes the four clickable views to handleClick and finally calls
 * updateCurrentPage. Callers start the screen through
 * intent(context).withSupportCardList(...).startForResult(code).
 */
package com.quaronia.gokudeli.pay;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaronia.gokudeli.R;
import com.quaronia.ui.activity.RequirePermissions;
import com.quaronia.ui.roundimageview.RoundedImageView;

import java.util.ArrayList;


@RequirePermissions(Manifest.permission.CAMERA)
public final class AddCardActivity_
        extends AddCardActivity
        implements HasViews, OnViewChangedListener {

    /**
     * Extra key read by restoreExtras; withSupportCardList writes the same literal string, so the
     * two must stay equal.
     */
    public static final String SUPPORT_CARD_LIST_EXTRA = "supportCardList";
    /**
     * Notifier that setContentView fires so that onViewChanged binds the views.
     */
    private final OnViewChangedNotifier aaHelper = new OnViewChangedNotifier();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Order matters. This notifier is made current and this activity is registered on it,
        // extras are read before super.onCreate, and the previous notifier is put back. Only then
        // does setContentView trigger view binding, so updateCurrentPage sees both the views and
        // supportCardList.
        OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(
                aaHelper
        );
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        restoreExtras();
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previous);
        setContentView(R.layout.activity_add_card);
    }

    @Override
    public final <T extends View> T internalFindViewById(int id) {
        // Unchecked cast; a view of the wrong type at an id fails with ClassCastException at the
        // explicit cast in onViewChanged.
        return (T) findViewById(id);
    }

    @Override
    public final void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every layout set this way rebinds the views and reruns updateCurrentPage.
        aaHelper.notifyViewChanged(this);
    }

    public static AddCardActivity_.IntentBuilder intent(Context context) {
        return new AddCardActivity_.IntentBuilder(context);
    }

    @Override
    public final void onViewChanged(HasViews hasViews) {
        // Views missing from the layout come back null, and click listeners are attached only to
        // the ones found.
        nextButton = ((TextView) hasViews.internalFindViewById(R.id.tv_next));
        cardNumberInput = ((EditText) hasViews.internalFindViewById(R.id.et_card_id));
        cardDateInput = ((EditText) hasViews.internalFindViewById(R.id.et_card_date));
        cvvInput = ((EditText) hasViews.internalFindViewById(R.id.et_card_cvv));
        cardLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.linear_card));
        visaIcon = ((ImageView) hasViews.internalFindViewById(R.id.img_visa));
        mastercardIcon = ((ImageView) hasViews.internalFindViewById(R.id.img_master));
        jcbIcon = ((ImageView) hasViews.internalFindViewById(R.id.img_jcb));
        amexIcon = ((ImageView) hasViews.internalFindViewById(R.id.img_amex));
        unionPayIcon = ((ImageView) hasViews.internalFindViewById(R.id.img_unionpay));
        dinersIcon = ((ImageView) hasViews.internalFindViewById(R.id.img_diners));
        scanCardLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_scan_card));
        saveCardToggle = ((TextView) hasViews.internalFindViewById(R.id.tv_save_card));
        resultImage = ((RoundedImageView) hasViews.internalFindViewById(R.id.mResultImage));
        // The scan and tip views are not kept in fields; they only get click listeners.
        View view_scan = hasViews.internalFindViewById(R.id.tv_scan);
        View view_tip = hasViews.internalFindViewById(R.id.tv_tip);

        if (view_scan != null) {
            view_scan.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    AddCardActivity_.this.handleClick(view);
                }
            });
        }
        if (saveCardToggle != null) {
            saveCardToggle.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    AddCardActivity_.this.handleClick(view);
                }
            });
        }

        if (view_tip != null) {
            view_tip.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    AddCardActivity_.this.handleClick(view);
                }
            });
        }
        if (nextButton != null) {
            nextButton.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    AddCardActivity_.this.handleClick(view);
                }
            });
        }
        // Runs after all views and listeners are in place.
        updateCurrentPage();
    }

    /**
     * Leaves supportCardList untouched when there are no extras or no supportCardList key.
     */
    private void restoreExtras() {
        Intent intent = getIntent();
        Bundle extras_ = intent.getExtras();
        if (extras_ != null) {
            if (extras_.containsKey(SUPPORT_CARD_LIST_EXTRA)) {
                supportCardList = extras_.getStringArrayList(SUPPORT_CARD_LIST_EXTRA);
            }
        }
    }

    @Override
    public final void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        restoreExtras();
    }

    public static final class IntentBuilder
            extends ActivityIntentBuilder<AddCardActivity_.IntentBuilder> {

        private Fragment fragment;

        public IntentBuilder(Context context) {
            super(context, AddCardActivity_.class);
        }

        @Override
        public final PostActivityStarter startForResult(int requestCode) {
            if (fragment != null) {
                fragment.startActivityForResult(intent, requestCode);
            } else if (context instanceof Activity) {
                ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
            } else {
                context.startActivity(intent);
            }
            return new PostActivityStarter(context);
        }

        /**
         * Stores the list under the supportCardList key.
         */
        public final AddCardActivity_.IntentBuilder withSupportCardList(ArrayList<String> supportCardList) {
            return super.extra("supportCardList", supportCardList);
        }


    }
}
