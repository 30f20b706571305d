/*
 * Binds MyVipCardActivity to its layout and intent. onCreate reads the card list extra, runs the
 * base onCreate (which registers with EventBus), then sets the layout. The view-changed callback
 * binds recyclerView and calls updateCurrentPage, so the list has already been read when it is
 * shown. IntentBuilder.cardList puts the list under the same key that readExtras reads.
 */
package com.quaronia.gokudeli.main.order;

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
import com.quaronia.gokudeli.main.order.data.MyVipCardData;

import java.util.ArrayList;


public final class MyVipCardActivity_ extends MyVipCardActivity
        implements HasViews, OnViewChangedListener {

    public static final String MY_VIP_CARD_DATA_LIST_EXTRA = "myVipCardDataList";
    private final OnViewChangedNotifier viewNotifier_ = new OnViewChangedNotifier();

    public static MyVipCardActivity_.IntentBuilder intent(Context context) {
        return new MyVipCardActivity_.IntentBuilder(context);
    }

    private void init_(Bundle savedInstanceState) {
        // Makes viewNotifier_ the current notifier while the base onCreate runs, so this
        // activity's listener lands on it; the previous notifier is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        // Extras are read before super.onCreate, so cardList is set before any base-class code
        // runs.
        readExtras();
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    private void readExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey(MY_VIP_CARD_DATA_LIST_EXTRA)) {
                // Cast back to the ArrayList type written by IntentBuilder.cardList. If the key is
                // absent, cardList keeps its previous value, which is null on first creation.
                cardList = ((ArrayList<MyVipCardData.ListBean>) extras_.getSerializable(MY_VIP_CARD_DATA_LIST_EXTRA));
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Updates cardList from a new intent but does not redraw the list.
        readExtras();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewNotifier_.notifyViewChanged((HasViews) this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        init_(savedInstanceState);
        // Setting the layout fires viewNotifier_, which leads to onViewChanged and the first
        // setCards call.
        setContentView(R.layout.activity_my_vip_card);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        recyclerView = (RecyclerView) hasViews.internalFindViewById(R.id.recycler_view);
        // Called only after recyclerView is assigned, since updateCurrentPage sets its layout
        // manager and adapter.
        updateCurrentPage();
    }

    public static final class IntentBuilder
            extends ActivityIntentBuilder<IntentBuilder> {

        private Fragment fragment_;

        public IntentBuilder(Context context) {
            super(context, MyVipCardActivity_.class);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragment_ != null) {
                fragment_.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                } else {
                    context.startActivity(intent);
                }
            }
            return new PostActivityStarter(context);
        }

        public MyVipCardActivity_.IntentBuilder cardList(ArrayList<MyVipCardData.ListBean> cardList) {
            return super.extra(MY_VIP_CARD_DATA_LIST_EXTRA, cardList);
        }
    }
}
