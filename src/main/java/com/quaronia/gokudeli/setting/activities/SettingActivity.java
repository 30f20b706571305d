/*
 * Shows the settings menu and sends each row tap to its destination: the currency or language
 * screen, a web page for the privacy or service terms, the about screen, or a logout confirmation
 * dialog. The activity is registered on the default EventBus from onCreate to onDestroy, and it
 * closes itself when a ChangeLanguageEvent is posted in that time.
 */
package com.quaronia.gokudeli.setting.activities;

import org.greenrobot.eventbus.EventBus;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.quaronia.gokudeli.R;
import com.quaronia.gokudeli.base.activities.TitledActivity;
import com.quaronia.gokudeli.base.activities.WebViewActivityV2;
import com.quaronia.gokudeli.main.MainActivity;
import com.quaronia.gokudeli.setting.events.ChangeLanguageEvent;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.DialogHelper;
import unnamed.LogoutClickListener;
import unnamed.PrefsHelper;

@EActivity
public class SettingActivity extends TitledActivity {

    @ViewById
    RelativeLayout logoutLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This registration is paired with the unregister in onDestroy, and the bus holds this
        // subscriber until then.
        EventBus.getDefault().register(this);
    }

    @AfterViews
    protected final void updateCurrentPage() {
        setCenterTitle(R.string.setting);
        // The logout row shows only for a logged-in user. The check runs once, when the views are
        // bound, so a login made while this screen stays open does not change it.
        logoutLayout.setVisibility(MainActivity.isLogin() ? View.VISIBLE : View.GONE);
    }

    @Click
    protected final void onMenuClick(View view) {

        // One handler serves every row, and the row's view id picks the destination; an id with no
        // case does nothing.
        switch (view.getId()) {

            case R.id.rl_coin_type:
                CurrencyActivity_.intent(this).start();
                break;

            case R.id.rl_language:
                LanguageActivity_.intent(this).start();
                break;

            case R.id.rl_privacy:
                // The privacy and service rows both open the web view screen; they differ only in
                // the title string and the preference key that holds the page URL.
                Intent privacy = new Intent(this, WebViewActivityV2.class);
                privacy.putExtra("title", getString(R.string.privacy_title));
                privacy.putExtra("url", PrefsHelper.getString("key_privacy", ""));
                startActivity(privacy);
                break;

            case R.id.rl_service:
                Intent service = new Intent(this, WebViewActivityV2.class);
                service.putExtra("title", getString(R.string.service_title));
                service.putExtra("url", PrefsHelper.getString("key_service", ""));
                startActivity(service);
                break;

            case R.id.rl_about_us:
                startActivity(AboutActivity_.intent(this).get());
                break;

            case R.id.rl_logout:
                // Logout needs confirmation: the positive button hands this activity to
                // LogoutClickListener, and the negative button gets an empty listener.
                DialogHelper.Builder builder =
                        new DialogHelper.Builder(getSupportFragmentManager());
                builder.title = getString(R.string.confirm_logout);
                builder.positiveText = getString(R.string.ok);
                builder.negativeText = getString(R.string.cancel);
                builder.titleVisible = true;
                builder.positiveListener = new LogoutClickListener(SettingActivity.this);
                builder.negativeListener = new DialogHelper.EmptyClickListener();
                builder.show();
                break;

            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ChangeLanguageEvent event) {
        // Runs on the main thread, as finish() requires, and closes the screen whenever a language
        // change is posted.
        finish();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
