/*
 * New-user benefit page that sets its title, picks the claim button image from the login state and
 * a stored new-user flag, and attaches NewUserWealClickListener. Back either opens the main screen
 * with the invite dialog requested or finishes.
 */
package com.quaronia.gokudeli.activities;

import android.content.Intent;
import android.widget.ImageView;

import com.quaronia.gokudeli.R;
import com.quaronia.gokudeli.base.activities.TitledActivity;
import com.quaronia.gokudeli.main.MainActivity;
import com.quaronia.gokudeli.main.MainActivity_;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

import unnamed.NewUserWealClickListener;
import unnamed.PrefsHelper;

@EActivity
public class NewUserWealActivity extends TitledActivity {
    @ViewById
    ImageView imgGet;

    @AfterViews
    protected final void updateCurrentPage() {
        this.setCenterTitle(R.string.new_user_free_vip);
        // Logged-out users, and logged-in users whose key_is_new_user is yes in any letter case,
        // see details_button_icon; other logged-in users see button_ash_icon. A missing key reads
        // as empty, which counts as not new.
        if (!MainActivity.isLogin() || "yes".equalsIgnoreCase(PrefsHelper.getString("key_is_new_user", ""))) {
            imgGet.setImageResource(R.drawable.details_button_icon);
        } else {
            imgGet.setImageResource(R.drawable.button_ash_icon);
        }
        imgGet.setOnClickListener(new NewUserWealClickListener(this));
    }

    @Override
    public void onBackPressed() {
        // the invite dialog is shown again once a week has passed
        if (System.currentTimeMillis() - PrefsHelper.getLong("key_invite_friend_dialog_time", 0L) > 604800000L
                && "no".equalsIgnoreCase(PrefsHelper.getString("key_is_china", ""))) {
            // 604800000 ms is 7 × 24 × 3600 × 1000; a missing timestamp reads as 0, so the time
            // test passes, and key_is_china must also be no. The intent asks MainActivity_ for
            // index 0 with show_invite_dialog set, and this activity is not finished.
            Intent intent = new Intent(this, MainActivity_.class);
            intent.putExtra("index", 0);
            intent.putExtra("show_invite_dialog", true);
            startActivity(intent);
        } else {
            // Reached when a week has not yet passed or key_is_china is anything other than no,
            // including missing.
            finish();
        }
    }
}
