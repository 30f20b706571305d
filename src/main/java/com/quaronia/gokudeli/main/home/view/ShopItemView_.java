/*
 * Binds ShopItemView to the item_shop layout. The constructors register the instance for
 * view-change callbacks through init; onFinishInflate inflates the layout on the first call and
 * triggers onViewChanged, which looks up the twelve child views that updateView fills. create
 * builds an instance in code and runs the inflation step directly.
 */
package com.quaronia.gokudeli.main.home.view;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.quaronia.gokudeli.R;


public final class ShopItemView_ extends ShopItemView
    implements HasViews, OnViewChangedListener
{

    private boolean alreadyInflated = false;

    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    public ShopItemView_(Context context) {
        super(context);
        init();
    }

    public ShopItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ShopItemView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Calls onFinishInflate itself, because a view built in code is never inflated from XML and
     * its fields would otherwise stay null.
     */
    public static ShopItemView create(Context context) {
        ShopItemView_ shopItemView = new ShopItemView_(context);
        shopItemView.onFinishInflate();
        return shopItemView;
    }

    public final void onFinishInflate() {
        // Inflation and view lookup run only on the first call; repeat calls go straight to the
        // superclass.
        if (!alreadyInflated) {
            alreadyInflated = true;
            inflate(getContext(), R.layout.item_shop, this);
            viewNotifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init() {
        // Temporarily makes this instance's notifier current so the registration lands on it, then
        // restores whatever notifier was current before.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public final <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public final void onViewChanged(HasViews hasViews) {
        // Any id missing from item_shop leaves its field null, which updateView's catch-all then
        // hides as a silently incomplete row.
        picture = hasViews.internalFindViewById(R.id.rdv_pic);
        nameText = hasViews.internalFindViewById(R.id.tv_name);
        vipPriceText = hasViews.internalFindViewById(R.id.tv_vip_price);
        priceText = hasViews.internalFindViewById(R.id.tv_price);
        detailText = hasViews.internalFindViewById(R.id.tv_detail);
        discountText = hasViews.internalFindViewById(R.id.tv_discount);
        distanceText = hasViews.internalFindViewById(R.id.tv_distance);
        typeImage = hasViews.internalFindViewById(R.id.img_type);
        typeText = hasViews.internalFindViewById(R.id.tv_type);
        currencyText = hasViews.internalFindViewById(R.id.tv_currency);
        vipImage = hasViews.internalFindViewById(R.id.img_vip);
        couponLayout = hasViews.internalFindViewById(R.id.linear_coupon);
    }

}
