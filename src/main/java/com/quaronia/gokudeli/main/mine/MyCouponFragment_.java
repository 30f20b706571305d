/*
 * Subclass of MyCouponFragment that reads the "type" argument, inflates fragment_my_poupon, and,
 * after binding its views, sets up the list and starts loading. onViewChanged shows the progress
 * dialog and fetches "Cashcoupon/Mine" through AsyncHttpClient into a CouponFetchObservable. Each
 * result goes to showCoupons, and failures go to NetworkErrorConsumer. Each tab instance issues
 * its own request. MyCouponFragmentBuilder stores the type in the arguments that onCreate reads
 * back.
 */
package com.quaronia.gokudeli.main.mine;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quaronia.gokudeli.R;
import com.quaronia.gokudeli.base.activities.BaseActivity;
import com.quaronia.gokudeli.main.mine.adapter.MyCouponAdapter;

import unnamed.AsyncHttpClient;
import unnamed.CouponFetchObservable;
import unnamed.CouponFetchStrategy;
import unnamed.InviteUserClickListener;
import unnamed.NetworkErrorConsumer;

public final class MyCouponFragment_ extends MyCouponFragment
    implements HasViews, OnViewChangedListener
{

    private View rootView;

    private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(viewHelper);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Arguments are read before super.onCreate. Without a "type" key the field keeps its
        // default 0, which selects the unused-coupon list.
        Bundle bundle = getArguments();
        if (bundle!= null) {
            if (bundle.containsKey("type")) {
                type = bundle.getInt("type");
            }
        }
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previous);
    }

    @Override
    public final <T extends View> T internalFindViewById(int id) {
        // Returns null until onCreateView has stored the root view.
        return ((rootView == null)?null:rootView.findViewById(id));
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The superclass view is preferred; the layout is inflated only when that returns null.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_my_poupon, container, false);
        }
        return rootView;
    }

    @Override
    public final void onViewCreated(android.view.View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding and the network request both start here, so every recreation of the view issues
        // a fresh fetch.
        viewHelper.notifyViewChanged(this);
    }

    public static MyCouponFragmentBuilder builder() {
        return new MyCouponFragmentBuilder();
    }

    @Override
    public final void onViewChanged(HasViews hasViews) {
        recyclerView = hasViews.internalFindViewById(R.id.recycler_view);
        emptyLayout = hasViews.internalFindViewById(R.id.linear_empty_coupon);
        freeEatView = hasViews.internalFindViewById(R.id.tv_free_eat);
        // A new adapter is created on each binding, which replaces any previous adapter along with
        // its rows.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new MyCouponAdapter();
        recyclerView.setAdapter(adapter);
        // The empty-state text is tappable and is handled by an InviteUserClickListener built with
        // this fragment.
        freeEatView.setOnClickListener(new InviteUserClickListener(this));
        ((BaseActivity) getActivity()).showProgressDialog();
        CouponFetchObservable observable = new CouponFetchObservable(new CouponFetchStrategy());
        AsyncHttpClient.Request.Builder requestBuilder = new AsyncHttpClient.Request.Builder();
        requestBuilder.url = "Cashcoupon/Mine";
        AsyncHttpClient.execute(requestBuilder.build(), observable).load();
        // The subscription is handed to addDisposable, and each result is cast to MyCunponData
        // before showCoupons runs.
        addDisposable(observable.subscribe(data -> showCoupons((com.quaronia.gokudeli.main.mine.data.MyCunponData) data), new NetworkErrorConsumer(this)));
    }

    public static final class MyCouponFragmentBuilder
        extends FragmentBuilder<MyCouponFragmentBuilder, MyCouponFragment>
    {

        public MyCouponFragmentBuilder withType(int type) {
            // Stored under the same "type" key that onCreate looks for.
            args.putInt("type", type);
            return this;
        }

        @Override
        public MyCouponFragment build() {
            MyCouponFragment_ fragment_ = new MyCouponFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
