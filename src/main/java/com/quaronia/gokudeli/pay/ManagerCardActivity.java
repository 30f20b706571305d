/*
 * Lists the user's saved cards and lets the user add one, delete one, or pick one as the default.
 * updateCurrentPage sets up the RecyclerView with a ManagerCardAdapter, registers this activity
 * for its add and card callbacks, and loads the list from bankcard/lists. Adding opens
 * AddCardActivity with request code 102, and a RESULT_OK from it reloads the list. Clicks call the
 * setDefault and delete endpoints, each answered by its own consumer. decryptCardInfo turns an
 * entry's card_info into its payMethod.
 */
package com.quaronia.gokudeli.pay;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;

import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.gokudeli.R;
import com.quaronia.gokudeli.base.activities.TitledActivity;
import com.quaronia.gokudeli.pay.adapter.ManagerCardAdapter;
import com.quaronia.gokudeli.pay.data.PayTypeData;
import com.quaronia.gokudeli.pay.view.AddCardItemView;
import com.quaronia.gokudeli.pay.view.CardItemView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

import unnamed.RawJsonListener;
import unnamed.JsonPassThroughListener;
import unnamed.BankListResponseType;
import unnamed.BankListResponseListener;
import unnamed.BankListConsumer;
import unnamed.CardBindResultConsumer;
import unnamed.CardRemoveConsumer;
import unnamed.AsyncHttpClient;
import unnamed.IndexedValue;
import unnamed.ManagerCardLoadErrorConsumer;
import unnamed.ManagerCardNetworkErrorConsumer;
import unnamed.ManagerCardOperateErrorConsumer;
import unnamed.RsaCipherUtils;

@EActivity
public class ManagerCardActivity extends TitledActivity implements AddCardItemView.OnAddClickListener, CardItemView.OnCardClickListener {

    @ViewById
    RecyclerView recyclerView;
    /**
     * Passed through unchanged to AddCardActivity as its list of accepted brands.
     */
    @Extra
    ArrayList<String> supportCardList;
    public ManagerCardAdapter adapter;
    /**
     * Holds the list and delete requests so that onDestroy can cancel them.
     */
    private CompositeDisposable disposables = new CompositeDisposable();

    @AfterViews
    protected final void updateCurrentPage() {
        setCenterTitle(R.string.manager_card_info);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ManagerCardAdapter();
        adapter.setOnAddClickListener(this);
        adapter.setOnClickBankCardItemListener(this);
        recyclerView.setAdapter(adapter);
        loadBankCards();
    }

    /**
     * Each call issues a new request and adds its subscription to the set; the parsed list goes to
     * BankListConsumer.
     */
    private void loadBankCards() {
        BankListResponseListener responseParser = new BankListResponseListener(new BankListResponseType());
        AsyncHttpClient.RequestParams.RequestParamsBuilder builder = new AsyncHttpClient.RequestParams.RequestParamsBuilder();
        builder.url = "bankcard/lists";
        AsyncHttpClient.execute(builder.build(), responseParser).load();
        Disposable subscription = responseParser
                .subscribe(new BankListConsumer(this), new ManagerCardLoadErrorConsumer(this));
        disposables.add(subscription);
    }

    // card_info is Base64 encoded RSA data, decrypted with the public key into the pay method
    public final static IndexedValue decryptCardInfo(BankListData.ListBean listBean) throws Exception {
        // Throws to the caller if card_info is not valid Base64, does not decrypt, or does not
        // parse as a pay method.
        final byte[] sign = Base64.decode(listBean.cardInfo, Base64.DEFAULT);
        final byte[] buffer = RsaCipherUtils.decrypt(sign, PayActivity.rsaPublicKey);
        String resultStr = new String(buffer);
        PayTypeData.MethodBean methodBean = LoganSquare.parse(resultStr, PayTypeData.MethodBean.class);
        // The entry is changed in place and also returned, wrapped with index 0.
        listBean.payMethod = methodBean;
        return new IndexedValue(0, listBean);
    }

    @Override
    protected void onDestroy() {
        if (disposables != null && !disposables.isDisposed()) {
            disposables.dispose();
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 102, the add-card screen, is handled. The list reloads after either
        // AddCardActivity path that ends with RESULT_OK, including the one that saves nothing.
        switch (requestCode) {
            case 102:
                if (resultCode == Activity.RESULT_OK) {
                    loadBankCards();
                }
                break;
        }
    }

    @Override
    public void addClick() {
        // Request code 102 is the one matched in onActivityResult.
        AddCardActivity_.intent(this).withSupportCardList(supportCardList).startForResult(102);
    }

    @Override
    public void clickBankCard(CardItemView itemView) {
        // The item's data value must be a ListBean, since its id is read through a cast.
        String cardId = ((BankListData.ListBean) itemView.getItemData().value).id;
        JsonPassThroughListener responseParser = new JsonPassThroughListener();
        Map<String, String> params = new HashMap<>();
        params.put("id", cardId);
        AsyncHttpClient.RequestParams.RequestParamsBuilder builder = new AsyncHttpClient.RequestParams.RequestParamsBuilder();
        builder.url = "Bankcard/setDefault";
        AsyncHttpClient.execute(builder.setParams(params).build(), responseParser).load();
        // This subscription goes through addDisposable, not through the disposables set that
        // onDestroy here disposes.
        addDisposable(responseParser.subscribe(new CardBindResultConsumer(this), new ManagerCardNetworkErrorConsumer(this)));
    }

    @Override
    public void deleteBankCard(CardItemView itemView) {
        String cardId = ((BankListData.ListBean) itemView.getItemData().value).id;
        // CardRemoveConsumer receives the clicked item view along with this activity.
        RawJsonListener responseParser = new RawJsonListener();
        Map<String, String> params = new HashMap<>();
        params.put("id", cardId);
        AsyncHttpClient.RequestParams.RequestParamsBuilder builder = new AsyncHttpClient.RequestParams.RequestParamsBuilder();
        builder.url = "Bankcard/Deldata";
        AsyncHttpClient.execute(builder.setParams(params).build(), responseParser).load();
        Disposable subscription = responseParser
                .subscribe(new CardRemoveConsumer(this, itemView), new ManagerCardOperateErrorConsumer(this));
        disposables.add(subscription);
    }

    @Override
    public void onBackPressed() {
        // Back always reports RESULT_OK, whether or not anything changed.
        setResult(RESULT_OK);
        finish();
    }
}
