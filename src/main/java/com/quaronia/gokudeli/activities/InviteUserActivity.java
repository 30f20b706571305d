/*
 * Invite-a-friend screen that loads a coupon list from cashcoupon/lists once views are bound and
 * hands it to InviteListConsumer, and on the free-eat button requests common/invite for a
 * logged-in user. Both requests build params with a relative url, execute and load them through
 * AsyncHttpClient with a typed api listener, then subscribe consumers and keep the subscription
 * with addDisposable. Logged-out users are sent to login and this screen closes.
 */
package com.quaronia.gokudeli.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaronia.gokudeli.R;
import com.quaronia.gokudeli.base.activities.TitledActivity;
import com.quaronia.gokudeli.login.LoginActivity_;
import com.quaronia.gokudeli.main.MainActivity;
import com.quaronia.gokudeli.ui.AutoPollRecyclerView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

import unnamed.AsyncHttpClient;
import unnamed.InviteListConsumer;
import unnamed.InviteCodeConsumer;
import unnamed.InviteUserErrorConsumer;
import unnamed.InviteFriendResponseType;
import unnamed.InviteFriendApiListener;
import unnamed.InviteCodeResponseType;
import unnamed.InviteCodeApiListener;

@EActivity
public class InviteUserActivity extends TitledActivity {
    @ViewById
    ImageView backButton;
    @ViewById
    TextView freeEatButton;
    /**
     * Public, unlike the other bound views, so code outside this class can reach the auto-polling
     * list.
     */
    @ViewById
    public AutoPollRecyclerView recyclerView;

    @AfterViews
    public void initViews() {
        InviteFriendApiListener apiListener = new InviteFriendApiListener(new InviteFriendResponseType());
        AsyncHttpClient.RequestParams.RequestParamsBuilder builder = new AsyncHttpClient.RequestParams.RequestParamsBuilder();
        builder.url = "cashcoupon/lists";
        AsyncHttpClient.execute(builder.build(), apiListener).load();
        // Only a success consumer is subscribed to the list request; no error consumer is
        // attached.
        this.addDisposable(apiListener.subscribe(new InviteListConsumer(this)));
    }

    @Click
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                this.finish();
                break;
            case R.id.tv_want_free_eat:
                // Login is checked at tap time, so a user who logs in elsewhere gets the request
                // on the next tap.
                if (MainActivity.isLogin()) {
                    // The dialog is shown before the request starts; both consumers receive this
                    // activity.
                    this.showProgressDialog();

                    InviteCodeApiListener apiListener = new InviteCodeApiListener(new InviteCodeResponseType());
                    AsyncHttpClient.RequestParams.RequestParamsBuilder builder = new AsyncHttpClient.RequestParams.RequestParamsBuilder();
                    builder.url = "common/invite";
                    AsyncHttpClient.execute(builder.build(), apiListener).load();
                    this.addDisposable(apiListener.subscribe(new InviteCodeConsumer(this),
                            new InviteUserErrorConsumer(this)));
                } else {//未登录
                    // This screen is finished after login opens, so Back from login does not
                    // return here.
                    LoginActivity_.intent(this).start();
                    this.finish();
                }
                break;
        }
    }
}
