/*
 * Pay screen for a VIP card over chosen dates. Once its views are bound it shows price and period
 * and loads the pay methods from Pay/Paytype into a list. Tapping a row records its index and pay
 * type. The pay button charges a saved card through Pay/Stripe or asks Pay/Order for an order for
 * other types. Card screens report back through onActivityResult, where a newly entered card is
 * encrypted and charged and any other OK result reloads the methods. Pay outcomes reach the
 * PayListener callbacks, and a success posts refresh events before a dialog.
 */
package com.quaronia.gokudeli.pay;

import android.app.Activity;
import android.content.Intent;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.quaronia.gokudeli.R;
import com.quaronia.gokudeli.base.activities.TitledActivity;
import com.quaronia.gokudeli.data.enumerable.RefreshMyVipCardListEvent;
import com.quaronia.gokudeli.data.events.RefreshMyVipCardEvent;
import com.quaronia.gokudeli.pay.data.PayTypeData;

import java.security.interfaces.RSAPublicKey;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import unnamed.AsyncHttpClient;
import unnamed.DialogHelper;
import unnamed.JsonPassThroughListener;
import unnamed.PayBackToMainClickListener;
import unnamed.PayMethodAdapter;
import unnamed.PayNetworkErrorConsumer;
import unnamed.PayRequestErrorConsumer;
import unnamed.PayResultConsumer;
import unnamed.PayStrategy;
import unnamed.PayTypeErrorConsumer;
import unnamed.PayTypeLoadConsumer;
import unnamed.PayTypeResponseListener;
import unnamed.PayTypeResponseType;
import unnamed.PaymentResponseListener;
import unnamed.PaymentResponseType;
import unnamed.PaymentSelectConsumer;
import unnamed.RsaCipherUtils;
import unnamed.ToastHelper;

/**
 * Pay screen of a VIP card bought for chosen dates. The methods come from Pay/Paytype: Alipay and
 * WeChat Pay get an order from Pay/Order and go to their SDK; a saved card (or a card entered
 * without saving) is charged through Pay/Stripe. Launch PayActivity_.
 */
@EActivity
public class PayActivity extends TitledActivity implements PayStrategy.PayListener {

    /** Public half of the RSA pair whose private half the server uses for card_info. */
    public static final RSAPublicKey rsaPublicKey = RsaCipherUtils.toPublicKey("MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAq1eL5yPk1vP3a34GYnzwhB9kMKjsyRAbivbtI86E24VAzip2KXr0weyhgF1BacJpd9vTqbqAIk+tCdu3w30joMq++SAeC11w8kwOCJR3fdvitPnu1dC2TItQj88zAnPUybskp9Qd9KxkK21cUd8/RQ4TkWPQQ3CziDNuvEEqA3XWBB3dw+IFxvUBHgzHFl/m+7L9pdHdQSpwIUotnPs03XE7eoElMw632APSzyRo43vp72QFpWV1nC2ckBRzJaZSTr8oN4M0Cx1Fq3LM0lPeZVa9Q61sQQ2D0Xc43ByKEW+fjs+ieenJbreOWHQwL3JIBvUSUfml3VvvLmnFkgBa8QIDAQAB");

    @ViewById
    TextView priceText;
    @ViewById
    TextView timeText;
    @ViewById
    ListView payListView;
    @ViewById
    public TextView addCardText;
    @ViewById
    public LinearLayout cardLayout;
    @ViewById
    public ImageView unionPayIcon;
    @ViewById
    public ImageView visaIcon;
    @ViewById
    public ImageView masterIcon;
    @ViewById
    public ImageView jcbIcon;
    @ViewById
    public ImageView amexIcon;
    @ViewById
    public ImageView dinersIcon;
    /**
     * The price and unit extras are shown joined by a space and are also passed into the
     * buy_vip_detail text.
     */
    @Extra
    String price;
    @Extra
    String timeInterval;
    @Extra
    String totalTimeInterval;
    @Extra
    String unit;
    /**
     * This and the two times below form the order parameters of both pay paths.
     */
    @Extra
    String membershipCardId;
    @Extra
    String startTime;
    @Extra
    String endTime;

    /**
     * Handed as is to the card list and add-card screens; null there if nothing has assigned it.
     */
    public ArrayList<String> supportCardList;
    /**
     * The same list instance the adapter shows, so changes need notifyDataSetChanged.
     */
    public final List<PayTypeData.MethodBean> payMethods = new ArrayList<>();
    public PayMethodAdapter adapter;
    public int selectedIndex;
    /**
     * Stays null until a row is tapped, and the pay button refuses to pay while it is null.
     */
    public String selectedPayType;
    /**
     * When true, the add-card click opens the card list instead of the add form.
     */
    public boolean cardAdded;

    @AfterViews
    protected final void updateCurrentPage() {
        setCenterTitle(R.string.pay);
        priceText.setText(price + " " + unit);
        // The format arguments are total interval, interval, price and unit, in that order,
        // followed by a second line showing start ~ end.
        timeText.setText(String.format(getString(R.string.buy_vip_detail), totalTimeInterval, timeInterval, price, unit)
                + "\n" + startTime + " ~ " + endTime);
        adapter = new PayMethodAdapter(this, payMethods);
        payListView.setAdapter(adapter);
        // Called after the adapter is set, so loaded methods have a list to appear in.
        loadPayTypes();
    }

    final void loadPayTypes() {
        PayTypeResponseListener listener = new PayTypeResponseListener(new PayTypeResponseType());
        AsyncHttpClient.RequestParams.RequestParamsBuilder builder = new AsyncHttpClient.RequestParams.RequestParamsBuilder();
        builder.url = "Pay/Paytype";
        // Results go to PayTypeLoadConsumer and errors to PayTypeErrorConsumer; the subscription
        // is passed to addDisposable.
        AsyncHttpClient.execute(builder.build(), listener).load();
        addDisposable(listener.subscribe(new PayTypeLoadConsumer(this), new PayTypeErrorConsumer(this)));
    }

    /** Marks the methods of this pay type as the chosen ones. */
    public final void markSelectedPayType(String payType) {
        for (PayTypeData.MethodBean method : payMethods) {
            // Every row of the same pay type is marked, for example all saved cards, and a null
            // type clears every row.
            method.selected = payType != null && payType.equals(method.payType);
        }
    }

    @ItemClick(R.id.list_pay)
    final void onPayMethodClick(int position) {
        selectedIndex = position;
        selectedPayType = payMethods.get(position).payType;
        markSelectedPayType(selectedPayType);
        // If the tapped row's payType is null, the call above cleared every row, so the tapped row
        // is marked again here.
        payMethods.get(position).selected = true;
        adapter.notifyDataSetChanged();
    }

    @Click({R.id.tv_pay, R.id.tv_add_card, R.id.card_layout})
    final void onViewClick(View view) {
        if (view.getId() == R.id.tv_pay) {
            // No selection, or an index past the end of a reloaded list, gives a toast and no
            // request.
            if (selectedPayType == null || selectedIndex >= payMethods.size()) {
                ToastHelper.makeText(this, R.string.network_error, Toast.LENGTH_SHORT).show();
            } else if ("stripe".equals(selectedPayType)) {
                // A card row carries its cardId and is charged directly, without an order.
                payWithCard("card_id", payMethods.get(selectedIndex).cardId);
            } else {
                PaymentResponseListener listener = new PaymentResponseListener(new PaymentResponseType());
                AsyncHttpClient.RequestParams.RequestParamsBuilder builder = new AsyncHttpClient.RequestParams.RequestParamsBuilder();
                builder.url = "Pay/Order";
                AsyncHttpClient.execute(builder.setParams(orderParams()).build(), listener).load();
                addDisposable(listener.subscribe(new PaymentSelectConsumer(this), new PayRequestErrorConsumer(this)));
            }
        } else if (view.getId() == R.id.card_layout || cardAdded) {
            ManagerCardActivity_.intent(this).withSupportCardList(supportCardList).startForResult(101);
        } else {
            AddCardActivity_.intent(this).withSupportCardList(supportCardList).startForResult(102);
        }
    }

    private Map<String, String> orderParams() {
        Map<String, String> params = new HashMap<>();
        params.put("membership_card_id", membershipCardId);
        params.put("start_time", startTime);
        params.put("end_time", endTime);
        // selectedPayType is the tapped row's type; payWithCard overwrites it with its own value.
        params.put("pay_type", selectedPayType);
        return params;
    }

    /** Charges a saved card (card_id) or a card entered without saving (encrypted card_info). */
    private void payWithCard(String key, String value) {
        // Shown before the request; the catch in onActivityResult hides it when encryption fails.
        showProgressDialog();
        Map<String, String> params = orderParams();
        // Forces the card type whatever row type is selected.
        params.put("pay_type", "stripe");
        params.put(key, value);
        JsonPassThroughListener listener = new JsonPassThroughListener();
        AsyncHttpClient.RequestParams.RequestParamsBuilder builder = new AsyncHttpClient.RequestParams.RequestParamsBuilder();
        builder.url = "Pay/Stripe";
        AsyncHttpClient.execute(builder.setParams(params).build(), listener).load();
        addDisposable(listener.subscribe(new PayResultConsumer(this), new PayNetworkErrorConsumer(this)));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed card screens return here without reloading.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        // A card_num extra means a card was entered without saving, so its fields go into JSON,
        // which is RSA-encrypted and sent Base64-encoded as card_info.
        if (data != null && data.hasExtra("card_num")) {
            try {
                JSONObject card = new JSONObject();
                card.put("card_number", data.getStringExtra("card_num"));
                card.put("expire_month", data.getStringExtra("card_month"));
                card.put("expire_year", data.getStringExtra("card_year"));
                card.put("cvc", data.getStringExtra("card_cvv"));
                card.put("bank", data.getStringExtra("card_bank"));
                // Base64.DEFAULT inserts line breaks, so the sent value can contain newlines.
                payWithCard("card_info", Base64.encodeToString(RsaCipherUtils.encrypt(card.toString().getBytes("UTF-8"), rsaPublicKey), Base64.DEFAULT));
            } catch (Exception e) {
                hideProgressDialog();
                ToastHelper.makeText(this, R.string.pay_fail, Toast.LENGTH_SHORT).show();
            }
        } else {
            // Any other OK result, for example returning from the card list, reloads the methods
            // so the list shows the current cards.
            loadPayTypes();
        }
    }

    /** The paid answer: the new card is listed under My VIP card, OK goes there. */
    public void showMessage(String title, String message) {
        // Both refresh events are posted before the dialog shows, so the card screens update even
        // before OK is pressed.
        EventBus.getDefault().post(new RefreshMyVipCardEvent());
        EventBus.getDefault().post(new RefreshMyVipCardListEvent());
        DialogHelper.Builder dialog = DialogHelper.createBuilder(getSupportFragmentManager());
        dialog.title = title;
        dialog.message = message;
        // Not cancelable, so only the positive button, through PayBackToMainClickListener, leaves
        // the dialog.
        dialog.cancelable = false;
        dialog.positiveListener = new PayBackToMainClickListener(this);
        dialog.show();
    }

    @Override
    public void paySuccess(int resId) {
        showMessage(getString(R.string.tip), getString(resId));
    }

    @Override
    public void payCancel(int resId) {
        // Cancel and failure only show a toast, leaving the screen open to choose again.
        ToastHelper.makeText(this, resId, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void payFail(int resId) {
        ToastHelper.makeText(this, resId, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onDestroy() {
        PayStrategy.setListener(null);
        super.onDestroy();
    }
}
