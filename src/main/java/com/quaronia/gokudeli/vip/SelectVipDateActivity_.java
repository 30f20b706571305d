/*
 * Android launches this subclass for the date picker. Before super.onCreate it reads the vipDay,
 * type, cardId and unit extras. It then binds the list, the price, confirm and tip text views,
 * wires the buy button, and runs updateCurrentPage. The buy button needs a chosen start day and
 * loaded priceData. With type 1 it opens payment with the priced range; any other type sends the
 * range and card id to the server to set the card's activation time. IntentBuilder has a typed
 * setter for each of the four extras.
 */
package com.quaronia.gokudeli.vip;

import io.reactivex.disposables.Disposable;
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
import android.support.v4.util.ArrayMap;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.quaronia.gokudeli.R;
import com.quaronia.gokudeli.pay.PayActivity_;

import java.util.Map;

import unnamed.AsyncHttpClient;
import unnamed.ToastHelper;
import unnamed.JsonPassThroughListener;
import unnamed.VipCardErrorConsumer;
import unnamed.VipCardPurchaseConsumer;

public final class SelectVipDateActivity_ extends SelectVipDateActivity implements HasViews, OnViewChangedListener
{

    /**
     * These values match the literal keys used by loadExtras and the builder setters.
     */
    public static final String CARD_ID_EXTRA = "cardId";
    public static final String TYPE_EXTRA = "type";
    public static final String UNIT_EXTRA = "unit";
    public static final String VIP_DAY_EXTRA = "vipDay";
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    public SelectVipDateActivity_()
    {
    }

    public static IntentBuilder intent(Context context)
    {
        return new IntentBuilder(context);
    }

    public final <T extends View> T internalFindViewById(int i)
    {
        return findViewById(i);
    }

    public final void onCreate(Bundle bundle)
    {
        OnViewChangedNotifier activitybinding = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Extras are loaded first, so type, vipDay and unit are set before any parent code reads
        // them.
        loadExtras();
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(activitybinding);
        // Inflating the layout fires onViewChanged, which binds the views and then calls
        // updateCurrentPage.
        setContentView(R.layout.activity_select_vip_date);
    }

    public final void onViewChanged(HasViews obj)
    {
        recyclerView = (RecyclerView)obj.internalFindViewById(R.id.recycler_view);
        priceText = (TextView)obj.internalFindViewById(R.id.tv_price);
        sureText = (TextView)obj.internalFindViewById(R.id.tv_sure);
        tipText = (TextView)obj.internalFindViewById(R.id.tv_tip);
        View view = obj.internalFindViewById(R.id.linear_buy_vip);
        // The buy area is optional; without linear_buy_vip in the layout, no click handler is set.
        if(view != null)
            view.setOnClickListener(new android.view.View.OnClickListener() {

                public void onClick(View view1)
                {
                    // Day 0 means no start is chosen; the prompt uses showTip, whose OK button
                    // gets a DateResetClickListener.
                    if (startDay.day==0){
                        showTip(getString(R.string.tip), getString(R.string.please_select_vip_card_date));
                    }else if (priceData == null) {
                        ToastHelper.makeText(SelectVipDateActivity_.this, R.string.operate_failed, Toast.LENGTH_SHORT).show();
                    } else {
                        if (type == 1) {
                            // The payment screen gets the priced fields plus the same startTime
                            // and endTime strings that were sent for pricing.
                            PayActivity_.intent(SelectVipDateActivity_.this)
                                    .withPrice(priceData.price)
                                    .withTimeInterval(priceData.timeInterval)
                                    .withTotalTimeInterval(String.valueOf(priceData.totalTimeInterval))
                                    .withUnit(priceData.unit)
                                    .withMembershipCardId(priceData.membershipCardId)
                                    .withStartTime(startTime)
                                    .withEndTime(endTime)
                                    .start();
                        }
                        else
                        {
                            // Reached for type 2 and any other value, including 0 when the extra
                            // was missing.
                            JsonPassThroughListener listObservable = new JsonPassThroughListener();
                            Map<String, String> params = new ArrayMap<>();
                            params.put("start_time", startTime);            //开始时间
                            params.put("end_time", endTime);               //结束时间
                            // cardId is null if the launching intent did not carry it.
                            params.put("membership_card_num_id",cardId);   //卡id
                            AsyncHttpClient.RequestParams.RequestParamsBuilder requestParamsBuilder = new AsyncHttpClient.RequestParams.RequestParamsBuilder();
                            requestParamsBuilder.url = "Membershipcard/Activationtime";
                            AsyncHttpClient.execute(requestParamsBuilder.setParams(params).build(), listObservable).load();
                            Disposable subscription = listObservable.subscribe(new VipCardPurchaseConsumer(SelectVipDateActivity_.this), new VipCardErrorConsumer(SelectVipDateActivity_.this));
                            // Added to disposables so onDestroy disposes it.
                            disposables.add(subscription);
                        }
                    }

                }
            });
        // Called only after every view above is bound, because updateCurrentPage calls methods on
        // recyclerView and the text views.
        updateCurrentPage();
    }


    public final void setContentView(int i)
    {
        super.setContentView(i);
        viewNotifier.notifyViewChanged(this);
    }

    private void loadExtras()
    {
        Bundle bundle = getIntent().getExtras();
        // Missing keys leave the defaults: null strings and type 0. Type 0 hides the price in
        // updateCurrentPage and sends the activation request on buy.
        if(bundle != null)
        {
            if(bundle.containsKey("vipDay"))
                vipDay = bundle.getString("vipDay");
            if(bundle.containsKey("type"))
                type = bundle.getInt("type");
            if(bundle.containsKey("cardId"))
                cardId = bundle.getString("cardId");
            if(bundle.containsKey("unit"))
                unit = bundle.getString("unit");
        }
    }

    public final void setIntent(Intent intent)
    {
        super.setIntent(intent);
        // A replacement intent re-reads all four extras, so the fields follow the newest intent.
        loadExtras();
    }


    public static final class IntentBuilder extends ActivityIntentBuilder<IntentBuilder>
    {

        private Fragment fragment;

        @Override
        public final PostActivityStarter startForResult(int i)
        {
            // Same launcher choice as the other builders: fragment, then Activity; a plain Context
            // loses the request code.
            if(fragment != null)
            {
                fragment.startActivityForResult(intent, i);
            } else
            if(context instanceof Activity)
            {
                ActivityCompat.startActivityForResult((Activity)context, intent, i, lastOptions);
            } else
            {
                context.startActivity(intent);
            }
            return new PostActivityStarter(context);
        }

        public IntentBuilder(Context context)
        {
            super(context, SelectVipDateActivity_.class);
        }

        /**
         * Each setter writes the same key that loadExtras reads back.
         */
        public final IntentBuilder withVipDay(String s)
        {
            return super.extra("vipDay", s);
        }

        public final IntentBuilder withType(int i)
        {
            return super.extra("type", i);
        }

        public final IntentBuilder withCardId(String s)
        {
            return super.extra("cardId", s);
        }

        public final IntentBuilder withUnit(String s)
        {
            return super.extra("unit", s);
        }
    }
}
