/*
 * About screen that sets its title and shows the app version name read from preferences.
 */
package com.quaronia.gokudeli.setting.activities;

import android.widget.TextView;

import com.quaronia.gokudeli.R;
import com.quaronia.gokudeli.base.activities.TitledActivity;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

import unnamed.PrefsHelper;

/**
 * 关于页
 */
@EActivity
public class AboutActivity extends TitledActivity {

    @ViewById
    protected TextView versionView;

    @ViewById
    protected TextView descView;

    @AfterViews
    protected final void updateCurrentPage(){
        setCenterTitle(R.string.about);

        // Reads the key app_version_name; if nothing was ever stored, the empty default leaves the
        // version line blank.
        versionView.setText(PrefsHelper.getString("app_version_name", ""));
    }

}
