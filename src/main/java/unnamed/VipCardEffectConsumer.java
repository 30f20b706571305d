/*
 * Handles the membership-card status response. It stores the four status flags in preferences,
 * then, unless popups are skipped, picks at most one follow-up screen. With a session it refreshes
 * the mine page through RefreshMineEvent and checks the coupon and invite-code cases, each of
 * which returns early. Otherwise control falls through to the new-user welfare screen or the
 * invite-friend dialog.
 */
package unnamed;

import io.reactivex.functions.Consumer;
import org.greenrobot.eventbus.EventBus;

import android.widget.Toast;

import com.quaronia.gokudeli.R;
import com.quaronia.gokudeli.activities.GetInviteCodeActivity_;
import com.quaronia.gokudeli.activities.NewUserWealActivity_;
import com.quaronia.gokudeli.activities.dialog.InviteFriendDialog_;
import com.quaronia.gokudeli.data.enumerable.RefreshMineEvent;
import com.quaronia.gokudeli.login.data.LoginData;
import com.quaronia.gokudeli.main.MainActivity;
import com.quaronia.gokudeli.main.home.data.VipIneffectData;
import com.quaronia.gokudeli.main.mine.MyCouponActivity_;

public final class VipCardEffectConsumer implements Consumer {
    private final MainActivity mainActivity;
    private final boolean skipPopups;
    private final LoginData.SessionBean session;

    @Override
    public final void accept(Object data) {
        MainActivity a = this.mainActivity;
        boolean skipPopups = this.skipPopups;
        LoginData.SessionBean session = this.session;
        VipIneffectData d = (VipIneffectData) data;
        // Flags are saved before any popup decision, so they are stored even when skipPopups is
        // true.
        PrefsHelper.putString("key_vip_card_ineffect", d.isEffect);
        PrefsHelper.putString("key_vip_card_has", d.isMembership);
        PrefsHelper.putString("key_is_new_user", d.isNew);
        PrefsHelper.putString("key_is_china", d.isChina);
        if (!skipPopups) {
            if (session != null) {
                EventBus.getDefault().post(new RefreshMineEvent(session.nickName, session.avatarUrl, 0));
                // All three must hold: a non-China user on first login who has a cash coupon goes
                // to the coupon screen and sees nothing else.
                if (d.isChina.equalsIgnoreCase("no") && session.firstLogin.equalsIgnoreCase("yes") && session.haveCashCoupon.equalsIgnoreCase("yes")) {
                    MyCouponActivity_.intent(a).start();
                    return;
                }
                // With the default of true, this branch runs only when key_login_mail has been
                // stored as false.
                if (!PrefsHelper.getBoolean("key_login_mail", true) && d.isChina.equalsIgnoreCase("no")) {
                    if (d.isNew.equalsIgnoreCase("yes")) {
                        // Putting the literal first keeps this check from throwing when firstLogin
                        // is null.
                        if ("yes".equalsIgnoreCase(session.firstLogin)) {
                            GetInviteCodeActivity_.intent(a).start();
                            return;
                        }
                    } else {
                        // An existing user gets only a tip toast and still continues to the checks
                        // below.
                        ToastHelper.makeText(a, R.string.old_user_tip, Toast.LENGTH_SHORT).show();
                    }
                }
            }
            // Also reached with no session; a new user who did not take the invite-code path lands
            // on the welfare screen.
            if (d.isNew.equalsIgnoreCase("yes")) {
                NewUserWealActivity_.intent(a).start();
            // the invite dialog is shown at most once every seven days
            } else if (System.currentTimeMillis() - PrefsHelper.getLong("key_invite_friend_dialog_time", 0L) > 604800000L && "no".equalsIgnoreCase(d.isChina)) {
                InviteFriendDialog_.builder().build().show(a.getFragmentManager(), MainActivity.TAG);
            }
        }
    }

    public VipCardEffectConsumer(MainActivity mainActivity, boolean skipPopups, LoginData.SessionBean session) {
        this.mainActivity = mainActivity;
        this.skipPopups = skipPopups;
        this.session = session;
    }
}
