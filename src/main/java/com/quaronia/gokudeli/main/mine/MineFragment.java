/*
 * Implements the profile tab. Taps on the avatar, customer-service row, settings row, coupon row
 * or invite image are dispatched by view id to the matching screen, and the coupon and invite
 * screens require login. The fragment subscribes to EventBus in onResume and unsubscribes in
 * onDestroy. RefreshMineEvent updates the header on login (type 0) or logout (type 1), and a
 * sticky ShowNoticeEvent is consumed by removing it. The view fields are filled by MineFragment_
 * when the view is created, before onResume runs.
 */
package com.quaronia.gokudeli.main.mine;

import org.greenrobot.eventbus.EventBus;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.gokudeli.R;
import com.quaronia.gokudeli.activities.InviteUserActivity_;
import com.quaronia.gokudeli.base.app.GoKuApplication;
import com.quaronia.gokudeli.base.fragments.BaseFragment;
import com.quaronia.gokudeli.data.enumerable.DismissRedPointEvent;
import com.quaronia.gokudeli.data.enumerable.RefreshMineEvent;
import com.quaronia.gokudeli.data.enumerable.ShowNoticeEvent;
import com.quaronia.gokudeli.login.LoginActivity_;
import com.quaronia.gokudeli.main.MainActivity;
import com.quaronia.gokudeli.main.MainActivity_;
import com.quaronia.gokudeli.setting.activities.SettingActivity_;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.PrefsHelper;

@EFragment
public class MineFragment extends BaseFragment {

    @ViewById
    RemoteDraweeView avatarView;
    @ViewById
    TextView nameView;
    @ViewById
    TextView couponCountView;
    @ViewById
    RelativeLayout couponLayout;
    @ViewById
    ImageView inviteImageView;

    /**
     * Fallback avatar shown for a logged-out user, both at setup and after a type 1 event.
     */
    Uri defaultAvatarUri = new Uri.Builder().scheme("res").path("2131231125").build();

    @Click
    protected final void onMenuClick(View v) {
        switch (v.getId()) {
            // The avatar acts only as a login shortcut; once the user is logged in, a tap does
            // nothing.
            case R.id.img_head:
                if (!MainActivity.isLogin()) {
                    LoginActivity_.intent(getContext()).start();
                }
                break;
            case R.id.rl_kefu:
                KefuActivity_.intent(getContext()).start();
                break;
            case R.id.rl_setting:
                SettingActivity_.intent(getContext()).start();
                break;
            case R.id.rl_my_coupon:
                if (MainActivity.isLogin()) {
                    MyCouponActivity_.intent(getContext()).start();
                    // Opening the coupon list clears the count badge here and posts
                    // DismissRedPointEvent for subscribers elsewhere.
                    couponCountView.setVisibility(View.GONE);
                    EventBus.getDefault().post(new DismissRedPointEvent());
                } else {
                    LoginActivity_.intent(getContext()).start();
                }
                break;
            case R.id.img_invite_friend:
                if (MainActivity.isLogin()) {
                    InviteUserActivity_.intent(getContext()).start();
                } else {
                    LoginActivity_.intent(getContext()).start();
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume runs on every return to the fragment, and EventBus rejects a second
        // registration of the same subscriber, so this check keeps repeated resumes from failing.
        if (!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
        // The badge is hidden for logged-out users on each resume; nothing in this class shows it
        // again.
        if(!MainActivity.isLogin()){
            couponCountView.setVisibility(View.GONE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshMineEvent refreshMineEvent) {
        switch (refreshMineEvent.type) {
            case 0://刷新登录后的头像name
                nameView.setText(refreshMineEvent.name);
                avatarView.setUri(Uri.parse(refreshMineEvent.avatarUrl));
                // With no stored value, this branch shows the coupon row and invite image, whereas
                // the initial setup in MineFragment_ defaults to hiding them. Any letter case of
                // "yes" hides them.
                if (PrefsHelper.getString("key_is_china", "").equalsIgnoreCase("yes")) {
                    couponLayout.setVisibility(View.GONE);
                    inviteImageView.setVisibility(View.GONE);
                } else {
                    couponLayout.setVisibility(View.VISIBLE);
                    inviteImageView.setVisibility(View.VISIBLE);
                }
                // When another screen is current, MainActivity_ is started with extra "index" set
                // to 0. When MainActivity is already current, no new activity is started.
                if (!(GoKuApplication.getApplication().getCurrentActivity() instanceof MainActivity)) {
                    Intent intent = new Intent(getActivity(), MainActivity_.class);
                    intent.putExtra("index", 0);
                    startActivity(intent);
                }
                break;
            // Type 1 restores the logged-out header; any other type is ignored.
            case 1:
                nameView.setText(R.string.login);
                avatarView.setUri(defaultAvatarUri);
                break;
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN,sticky = true)
    public void onEvent(ShowNoticeEvent event){
        // Removing the sticky event stops it from being delivered again to later registrations; no
        // other action is taken on it.
        EventBus.getDefault().removeStickyEvent(event);
    }


    @Override
    public void onDestroy() {
        // Because unregistering happens in onDestroy rather than onPause, the fragment keeps
        // receiving events while it is off screen.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
