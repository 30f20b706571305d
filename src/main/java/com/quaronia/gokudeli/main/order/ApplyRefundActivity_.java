/*
 * Wires ApplyRefundActivity to its layout and intent. onCreate reads the card id extra, runs the
 * base onCreate, then sets the layout, whose view-changed callback binds every view, attaches the
 * submit handler and only then calls updateCurrentPage. The submit handler checks the refund
 * reason, sends the card id, phone number and reason to MembershipCard/Applyrefund, and keeps the
 * subscription in the shared disposables set. IntentBuilder lets callers start the screen with the
 * card id under the "id" key.
 */
package com.quaronia.gokudeli.main.order;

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
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.quaronia.gokudeli.R;

import java.util.Map;

import unnamed.AsyncHttpClient;
import unnamed.ApplyRefundRequest;
import unnamed.RefundFailureConsumer;
import unnamed.RefundSuccessConsumer;
import unnamed.ToastHelper;

public final class ApplyRefundActivity_ extends ApplyRefundActivity
        implements HasViews, OnViewChangedListener {

    /**
     * The extra key is shared by readExtras and IntentBuilder.membershipCardNumId. Changing it on
     * one side only leaves the card id null.
     */
    public static final String ID_EXTRA = "id";
    private final OnViewChangedNotifier viewNotifier_ = new OnViewChangedNotifier();

    public static IntentBuilder intent(Context context) {
        return new IntentBuilder(context);
    }

    private void init_(Bundle savedInstanceState) {
        // Swaps in this activity's notifier while the base onCreate runs, so the listener
        // registered next is attached to viewNotifier_. The previous notifier is put back
        // afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        // Extras are read before super.onCreate, so membershipCardNumId is already set when the
        // base class runs.
        readExtras();
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    private void readExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey(ID_EXTRA)) {
                membershipCardNumId = extras_.getString(ID_EXTRA);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Keeps membershipCardNumId in step with a replaced intent; the detail request already
        // made is not sent again here.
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
        // Must follow init_, because setContentView fires viewNotifier_, which calls onViewChanged
        // to bind the views and start the detail request.
        setContentView(R.layout.activity_apply_refund);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id); // 真正绑定控件
    }

    @Override
    public void onViewChanged(HasViews hasViews) { // 控件找齐了
        priceView = (TextView) hasViews.internalFindViewById(R.id.tv_price);
        orderIdView = (TextView) hasViews.internalFindViewById(R.id.tv_order_id);
        orderSourceView = (TextView) hasViews.internalFindViewById(R.id.tv_order_source);
        tradeTimeView = (TextView) hasViews.internalFindViewById(R.id.tv_trade_time);
        refundMoneyView = (TextView) hasViews.internalFindViewById(R.id.tv_refund_money);
        reasonEdit = (EditText) hasViews.internalFindViewById(R.id.et_refund_reason);
        phoneEdit = (EditText) hasViews.internalFindViewById(R.id.et_phone);
        View view = hasViews.internalFindViewById(R.id.tv_submit);
        // The submit listener is attached only if the layout has tv_submit. reasonEdit and
        // phoneEdit are then read without null checks, so the layout must contain them.
        if (view != null) {
            view.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(android.view.View view) {
                    ApplyRefundActivity activity = ApplyRefundActivity_.this;
                    String reason = activity.reasonEdit.getText().toString().trim();
                    activity.phoneEdit.getText().toString().trim();
                    // The trimmed reason must be at least five characters. For example, "  late "
                    // trims to "late", length 4, which shows the refund_reason_tip toast instead
                    // of sending.
                    if (!TextUtils.isEmpty(reason) && reason.length() >= 5) {
                        activity.showProgressDialog();
                        String cardNumId = activity.membershipCardNumId;
                        String mobile = activity.phoneEdit.getText().toString().trim();
                        String reasonText = activity.reasonEdit.getText().toString();
                        ApplyRefundRequest request = new ApplyRefundRequest();
                        Map<String, String> params = new ArrayMap<>();
                        params.put("membership_card_num_id", cardNumId);
                        params.put("mobile", mobile);
                        params.put("reason", reasonText);
                        AsyncHttpClient.Request.Builder requestBuilder = new AsyncHttpClient.Request.Builder();
                        requestBuilder.path = "MembershipCard/Applyrefund";
                        AsyncHttpClient.request(requestBuilder.params(params).build(), request).load();
                        // Success and failure go to consumers built with the activity. The
                        // subscription joins disposables so onDestroy cuts it.
                        Disposable subscription = request.subscribe(new RefundSuccessConsumer(activity), new RefundFailureConsumer(activity));
                        activity.disposables.add(subscription);
                    } else {
                        ToastHelper.makeText(activity, R.string.refund_reason_tip, 0).show();
                    }
                }
            });
        }
        updateCurrentPage(); // 绑定事件后进行
    }

    public static final class IntentBuilder
            extends ActivityIntentBuilder<IntentBuilder> {

        private Fragment fragment_;

        public IntentBuilder(Context context) {
            super(context, ApplyRefundActivity_.class);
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

        /**
         * Stores the card id under ID_EXTRA, which readExtras reads back on the started screen.
         */
        public IntentBuilder membershipCardNumId(String membershipCardNumId) {
            return super.extra(ID_EXTRA, membershipCardNumId);
        }
    }
}
