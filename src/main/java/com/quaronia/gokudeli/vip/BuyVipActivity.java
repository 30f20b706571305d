/*
 * Shows the membership cards on sale in a vertical list. When the views are bound, it sets the
 * title, attaches an empty adapter, shows a progress dialog and requests the card list from the
 * server. Results go to a list-load consumer and failures to a network-error consumer. Both
 * consumers are handed this activity.
 */
package com.quaronia.gokudeli.vip;

import io.reactivex.disposables.Disposable;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.quaronia.gokudeli.R;
import com.quaronia.gokudeli.base.activities.TitledActivity;
import com.quaronia.gokudeli.vip.adapter.BuyVipListAdapter;
import com.quaronia.gokudeli.vip.data.VipListData;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

import unnamed.AsyncHttpClient;
import unnamed.IndexedValue;
import unnamed.VipListLoadConsumer;
import unnamed.VipListTaskListener;
import unnamed.VipListType;
import unnamed.VipNetworkErrorConsumer;

@EActivity
public class BuyVipActivity extends TitledActivity {

    @ViewById
    RecyclerView recyclerView;

    /**
     * Wraps one list item with a fixed index of 0, whatever the item's position.
     */
    public static final IndexedValue wrapListBean(VipListData.ListBean listBean) throws Exception {
        return new IndexedValue<>(0, listBean);
    }

    /**
     * Stays null until updateCurrentPage runs after the views are bound.
     */
    public BuyVipListAdapter adapter;


    @AfterViews
    protected final void updateCurrentPage() {

        setCenterTitle(R.string.buy_vip);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BuyVipListAdapter();
        recyclerView.setAdapter(adapter);
        showProgressDialog();
        // The request is started with load() on this listener first, and is then subscribed to on
        // the same listener object.
        VipListTaskListener listObservable = new VipListTaskListener(new VipListType());
        AsyncHttpClient.RequestParams.RequestParamsBuilder requestParamsBuilder = new AsyncHttpClient.RequestParams.RequestParamsBuilder();
        requestParamsBuilder.url = "Membershipcard/Lists";
        AsyncHttpClient.execute(requestParamsBuilder.build(), listObservable).load();
        Disposable subscription = listObservable.subscribe(new VipListLoadConsumer(this), new VipNetworkErrorConsumer(this));
        // The subscription goes to the base activity's addDisposable, which owns it from here on;
        // it is not kept in a field of this class.
        addDisposable(subscription);
    }


}
