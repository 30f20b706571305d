/*
 * Shows the invite-friend prompt as a centred, borderless dialog that only its own buttons can
 * close. onCreateView sets up the window, records the current time under
 * key_invite_friend_dialog_time and returns the superclass view. The InviteFriendDialog_ subclass
 * inflates the layout when that view is null and routes the two image clicks to handleClick. The
 * close image dismisses the dialog, and the detail image opens InviteUserActivity_ first.
 */
package com.quaronia.gokudeli.activities.dialog;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.quaronia.gokudeli.R;
import com.quaronia.gokudeli.activities.InviteUserActivity_;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;

import unnamed.ErrorReporter;
import unnamed.Logger;
import unnamed.PrefsManager;

@EFragment
public class InviteFriendDialog extends DialogFragment implements android.content.DialogInterface.OnKeyListener {
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // getDialog() must be non-null here, which holds when the fragment is shown as a dialog
        // rather than embedded in a layout.
        Dialog dialog = getDialog();
        Window window = dialog.getWindow();
        //去除边框
        window.setBackgroundDrawable(new ColorDrawable(0x00000000));
        //居中
        window.setGravity(Gravity.CENTER);
        //点击外侧dialog不消失
        dialog.setCanceledOnTouchOutside(false);
        // Together with onKey consuming the back key, this leaves the buttons as the only way to
        // close the dialog.
        dialog.setCancelable(false);
        dialog.setOnKeyListener(this);

        long mInviteUserFriendDialogTime = System.currentTimeMillis();
        try {
            Logger.debug("LocalDataPrvdr", "set key_invite_friend_dialog_time=" + mInviteUserFriendDialogTime);
            PrefsManager prefsManager = PrefsManager.getInstance();
            // A registered key goes through putLong; otherwise the value is written straight to
            // the SharedPreferences from getPrefs, and nothing is stored when that is null.
            if (PrefsManager.isRegisteredKey("key_invite_friend_dialog_time")) {
                prefsManager.putLong("key_invite_friend_dialog_time", mInviteUserFriendDialogTime);
            } else {
                // 直接写入SharedPreferences
                prefsManager.prefs = prefsManager.getPrefs();
                SharedPreferences prefs = prefsManager.prefs;
                if (prefs != null) {
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putLong("key_invite_friend_dialog_time", mInviteUserFriendDialogTime);
                    // apply() exists from API level 9 and writes asynchronously; older devices
                    // fall back to the blocking commit().
                    if (Build.VERSION.SDK_INT >= 9) {
                        editor.apply();
                    } else {
                        editor.commit();
                    }
                }
            }
        } catch (Exception e) {
            // A failure to store the time is reported and does not stop the view from being
            // created.
            ErrorReporter.report(e);
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }


    @Click
    public final void handleClick(View view) {
        switch (view.getId()) {
            case R.id.img_close:
                // dismissAllowingStateLoss does not throw if the activity has already saved its
                // state.
                dismissAllowingStateLoss();
                break;
            case R.id.img_invite_detail:
                InviteUserActivity_.intent(getActivity()).start();
                dismissAllowingStateLoss();
                break;
        }
    }

    @Override
    public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return false;
    }
}
