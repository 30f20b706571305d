/*
 * Lists the user's membership cards in a RecyclerView. cardList arrives as an intent extra and is
 * shown once the views are bound. A RefreshMyVipCardListEvent posted on EventBus triggers a new
 * fetch whose result goes to MyVipListConsumer. Registration with EventBus happens in onCreate and
 * is undone in onDestroy.
 */
package com.quaronia.gokudeli.main.order;

import io.reactivex.Observable;
import org.greenrobot.eventbus.EventBus;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.quaronia.gokudeli.R;
import com.quaronia.gokudeli.base.activities.TitledActivity;
import com.quaronia.gokudeli.data.enumerable.RefreshMyVipCardListEvent;
import com.quaronia.gokudeli.main.order.adapter.MyVipCardAdapter;
import com.quaronia.gokudeli.main.order.data.MyVipCardData;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.IndexedValue;
import unnamed.MyVipListConsumer;
import unnamed.NoOpConsumer;
import unnamed.VipCardApi;

@EActivity
public class MyVipCardActivity extends TitledActivity {

    @ViewById
    RecyclerView recyclerView;

    @Extra
    public ArrayList<MyVipCardData.ListBean> cardList;

    private MyVipCardAdapter mOrderListAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @AfterViews
    protected final void updateCurrentPage() {
        setCenterTitle(R.string.my_vip_card);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mOrderListAdapter = new MyVipCardAdapter();
        recyclerView.setAdapter(mOrderListAdapter);
        setCards(cardList);
    }

    /**
     * Wraps each card in an IndexedValue whose first argument is 0 for every element, and gathers
     * them synchronously with blockingGet on the calling thread. For a null or empty list the
     * adapter is not updated and keeps what it already showed.
     */
    public void setCards(ArrayList<MyVipCardData.ListBean> list) {
        if (list != null && list.size() > 0) {
            List<IndexedValue<MyVipCardData.ListBean>> listBeans = Observable.fromIterable(list)
                    .map(listBean -> new IndexedValue<>(0, listBean))
                    .toList()
                    .blockingGet();
            mOrderListAdapter.update(listBeans);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshMyVipCardListEvent event) {
        // Fetches the card list again. Errors go to NoOpConsumer.INSTANCE, and the subscription is
        // handed to addDisposable.
        addDisposable(VipCardApi.getMyVipCards()
                .subscribe(new MyVipListConsumer(MyVipCardActivity.this), NoOpConsumer.INSTANCE));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate, so events stop reaching this activity once it
        // is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
