/*
 * Subclass that feeds TastedPackageFragment its shopId argument and its view hook. onCreate copies
 * shopId from the arguments bundle before the superclass runs, and onViewCreated fires the
 * notifier so that refreshData creates the adapter once the view exists. The builder stores shopId
 * in the arguments under the key that onCreate reads, and build returns this subclass.
 */
package com.quaronia.gokudeli.main.order;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;


public final class TastedPackageFragment_ extends TastedPackageFragment implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();
    private View rootView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousHelper = OnViewChangedNotifier.replaceNotifier(this.viewHelper);
        Bundle args = this.getArguments();
        // Without arguments or the key, shopId keeps the value it already had, which is null on a
        // fresh instance.
        if (args != null && args.containsKey("shopId")) {
            this.shopId = args.getString("shopId");
        }

        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousHelper);
    }

    @Override
    public final <T extends View> T internalFindViewById(int id) {
        // Returns null until onCreateView has stored the root view.
        View view = rootView == null ? null : rootView.findViewById(id);
        return (T) view;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // No fallback layout is inflated here, so the view comes entirely from the superclass.
        this.rootView = super.onCreateView(inflater, container, savedInstanceState);
        return this.rootView;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.viewHelper.notifyViewChanged((HasViews) this);
    }

    public static TastedPackageFragment_.TastedPackageFragmentBuilder builder() {
        return new TastedPackageFragment_.TastedPackageFragmentBuilder();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        this.refreshData();
    }

    public static final class TastedPackageFragmentBuilder extends FragmentBuilder<TastedPackageFragment_.TastedPackageFragmentBuilder, TastedPackageFragment> {

        public TastedPackageFragmentBuilder() {
        }

        public final TastedPackageFragment build() {
            TastedPackageFragment fragment = new TastedPackageFragment_();
            // The args bundle that setShopId fills becomes the fragment's arguments, and onCreate
            // reads it back from there.
            fragment.setArguments(this.args);
            return fragment;
        }

        public final TastedPackageFragment_.TastedPackageFragmentBuilder setShopId(String shopId) {
            this.args.putString("shopId", shopId);
            return this;
        }
    }
}
