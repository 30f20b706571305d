/*
 * Shows a refund form for one membership card. Once the views are bound, it asks the server for
 * the card's details at membershipcard/detail and hands the response to RefundDetailConsumer or
 * RefundErrorConsumer, each built with this activity. Every subscription goes into disposables,
 * which onDestroy disposes together.
 */
package com.quaronia.gokudeli.main.order;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import android.support.v4.util.ArrayMap;
import android.widget.EditText;
import android.widget.TextView;

import com.quaronia.gokudeli.R;
import com.quaronia.gokudeli.base.activities.TitledActivity;

import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

import unnamed.AsyncHttpClient;
import unnamed.RefundDetailConsumer;
import unnamed.VipCardDetailType;
import unnamed.VipCardDetailListener;
import unnamed.RefundErrorConsumer;

@EActivity
public class ApplyRefundActivity extends TitledActivity {

    @ViewById
    public TextView priceView; //订单详情里的价格
    @ViewById
    public TextView orderIdView; // 订单号
    @ViewById
    public TextView orderSourceView; // 下单渠道
    @ViewById
    public TextView tradeTimeView; // 交易时间
    @ViewById
    public TextView refundMoneyView; // 退款金额
    /**
     * This is the card id sent as membership_card_num_id. It is filled from the intent extra
     * before the views are bound, so it is set by the time updateCurrentPage reads it. If the
     * extra is absent it stays null, and null is what goes into the map.
     */
    @Extra
    String membershipCardNumId;

    /**
     * Holds both the detail request made here and the refund request made from the submit button,
     * so onDestroy cuts both at once.
     */
    CompositeDisposable disposables = new CompositeDisposable();
    @ViewById
    EditText reasonEdit;
    @ViewById
    EditText phoneEdit;

    @AfterViews
    protected final void updateCurrentPage() {
        setCenterTitle(R.string.apply_refund);
        String cardNumId = this.membershipCardNumId;
        VipCardDetailListener request = new VipCardDetailListener(new VipCardDetailType());
        Map<String, String> params = new ArrayMap<>();
        params.put("membership_card_num_id", cardNumId);
        AsyncHttpClient.Request.Builder requestBuilder = new AsyncHttpClient.Request.Builder();
        requestBuilder.path = "membershipcard/detail";
        AsyncHttpClient.request(requestBuilder.params(params).build(), request).load();
        Disposable subscribe = request.subscribe(new RefundDetailConsumer(this), new RefundErrorConsumer(this));
        disposables.add(subscribe);
    }

    @Override
    protected void onDestroy() {
        if (disposables != null) {
            disposables.dispose();
        }
        super.onDestroy();
    }
}
