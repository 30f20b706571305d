/*
 * Concrete settings activity that binds the layout's views and click handlers for SettingActivity
 * and provides an intent builder to start it. onCreate swaps in this instance's view notifier
 * around super.onCreate, restores the previous one, and then sets the layout. Setting the layout
 * fires the notifier, which calls onViewChanged; that looks up the rows, attaches listeners that
 * all forward to onMenuClick, and finally runs updateCurrentPage.
 */
package com.quaronia.gokudeli.setting.activities;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.RelativeLayout;

import com.quaronia.gokudeli.R;


public final class SettingActivity_
    extends SettingActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Per-instance notifier; setContentView fires it, so onViewChanged runs once the layout
     * exists.
     */
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The listener is registered on whichever notifier is current. This one must therefore be
        // swapped in first, and the previous one restored afterwards so any outer notifier is left
        // untouched.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set after super.onCreate, so the base class's onCreate runs before any
        // view field is filled.
        setContentView(R.layout.activity_setting);
    }

    @Override
    public final void onViewChanged(HasViews hasViews) {
        // The logout row is kept in logoutLayout so updateCurrentPage can change its visibility;
        // the other rows are needed only long enough to attach listeners.
        logoutLayout = ((RelativeLayout) hasViews.internalFindViewById(R.id.rl_logout));
        View view_rl_coin_type = hasViews.internalFindViewById(R.id.rl_coin_type);
        View view_rl_language = hasViews.internalFindViewById(R.id.rl_language);
        View view_rl_privacy = hasViews.internalFindViewById(R.id.rl_privacy);
        View view_rl_service = hasViews.internalFindViewById(R.id.rl_service);
        View view_rl_about_us = hasViews.internalFindViewById(R.id.rl_about_us);
        // A lookup returns null when the layout lacks that id, and a missing row simply gets no
        // listener.
        if (view_rl_coin_type!= null) {
            view_rl_coin_type.setOnClickListener(new View.OnClickListener() {


                @Override
                public final void onClick(View view) {
                    SettingActivity_ .this.onMenuClick(view);
                }

            });
        }
        if (view_rl_language!= null) {
            view_rl_language.setOnClickListener(new View.OnClickListener() {


                @Override
                public final void onClick(View view) {
                    SettingActivity_ .this.onMenuClick(view);
                }

            });
        }
        if (view_rl_privacy!= null) {
            view_rl_privacy.setOnClickListener(new View.OnClickListener() {


                @Override
                public final void onClick(View view) {
                    SettingActivity_ .this.onMenuClick(view);
                }

            });
        }
        if (view_rl_service!= null) {
            view_rl_service.setOnClickListener(new View.OnClickListener() {


                @Override
                public final void onClick(View view) {
                    SettingActivity_ .this.onMenuClick(view);
                }

            });
        }
        if (view_rl_about_us!= null) {
            view_rl_about_us.setOnClickListener(new View.OnClickListener() {


                @Override
                public final void onClick(View view) {
                    SettingActivity_ .this.onMenuClick(view);
                }

            });
        }
        if (logoutLayout!= null) {
            logoutLayout.setOnClickListener(new View.OnClickListener() {


                @Override
                public final void onClick(View view) {
                    SettingActivity_ .this.onMenuClick(view);
                }

            });
        }
        // This call comes last, after logoutLayout is assigned, because updateCurrentPage
        // dereferences that field.
        updateCurrentPage();
    }

    @Override
    public final <T extends View> T internalFindViewById(int id) {
        // Lets the notifier find views through HasViews; it is a plain findViewById on this
        // activity.
        return findViewById(id);
    }

    @Override
    public final void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewNotifier.notifyViewChanged(this);
    }

    public static SettingActivity_ .IntentBuilder intent(Context context) {
        return new SettingActivity_ .IntentBuilder(context);
    }

    public static final class IntentBuilder
        extends ActivityIntentBuilder<IntentBuilder>
    {

        private Fragment fragmentSupport_;

        public IntentBuilder(Context context) {
            super(context, SettingActivity_ .class);
        }

        /**
         * When a support fragment is set, the screen is started from it so the fragment gets the
         * result. Otherwise an Activity context starts it for a result with any stored options,
         * and any other context can only start it without a result.
         */
        @Override
        public final PostActivityStarter startForResult(int requestCode) {
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                } else {
                    context.startActivity(intent);
                }
            }
            return new PostActivityStarter(context);
        }

    }

}
