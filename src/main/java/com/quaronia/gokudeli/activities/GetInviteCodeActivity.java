/*
 * Screen where a user enters an invite code and submits it, or skips to the new-user benefit page.
 * Submitting shows a progress dialog, sends the code as invite_passwd to login/invite through
 * AsyncHttpClient, and subscribes success and error consumers to the response listener.
 * addDisposable keeps that subscription, and GetInviteCodeActivity_ binds the input field and
 * routes clicks here.
 */
package com.quaronia.gokudeli.activities;

import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.quaronia.gokudeli.R;
import com.quaronia.gokudeli.base.activities.BaseActivity;

import java.util.Map;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

import unnamed.AsyncHttpClient;
import unnamed.InviteCodeSuccessConsumer;
import unnamed.GetInviteCodeErrorConsumer;
import unnamed.JsonResponseListener;
import unnamed.ToastHelper;

@EActivity
public class GetInviteCodeActivity extends BaseActivity {
    @ViewById
    EditText inviteCodeInput;

    @Click
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_no_invite:
                // Skipping opens the new-user page and finishes this screen, so Back does not
                // return to it.
                NewUserWealActivity_.intent(this).start();
                finish();
                break;
            case R.id.tv_get:
                // Only empty input is rejected; whitespace-only input passes and is sent.
                if (TextUtils.isEmpty(inviteCodeInput.getText().toString())) {
                    ToastHelper.makeText(this, R.string.error_invite_code, Toast.LENGTH_SHORT).show();
                } else {
                    this.showProgressDialog();
                    String inviteCode = inviteCodeInput.getText().toString();


                    // The same listener is the request callback and the source the consumers
                    // subscribe to; execute(...).load() starts the request just before the
                    // subscription.
                    JsonResponseListener getInviteCode = new JsonResponseListener();
                    Map<String, String> extraParams = new ArrayMap<String, String>();
                    extraParams.put("invite_passwd", inviteCode);
                    AsyncHttpClient.RequestParams.RequestParamsBuilder builder = new AsyncHttpClient.RequestParams.RequestParamsBuilder();
                    builder.url = "login/invite";
                    AsyncHttpClient.execute(builder.setParams(extraParams).build(), getInviteCode).load();
                    // Both consumers receive this activity as their target, and addDisposable
                    // keeps the subscription with it.
                    this.addDisposable(getInviteCode.subscribe(new InviteCodeSuccessConsumer(GetInviteCodeActivity.this),
                            new GetInviteCodeErrorConsumer(GetInviteCodeActivity.this)));
                }
                break;
        }
    }
}
