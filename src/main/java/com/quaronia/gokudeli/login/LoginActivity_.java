/*
 * Subclass that gives LoginActivity its layout, the view-change hook and a launch builder. No
 * views or extras are bound here; the layout's change notice only triggers updateCurrentPage,
 * which opens the login page.
 */
package com.quaronia.gokudeli.login;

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

import com.quaronia.gokudeli.R;


/**
* 登陆、注册、忘记密码的activity
*/

@SuppressWarnings({
    "unchecked",
    "deprecation"
})
public final class LoginActivity_
    extends LoginActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier bindingHelper_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This notifier is active only during super.onCreate; the earlier one is restored, and
        // setContentView then notifies through bindingHelper_ directly.
        OnViewChangedNotifier previousBindingHelper_ = OnViewChangedNotifier.replaceNotifier(bindingHelper_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousBindingHelper_);
        this.setContentView(R.layout.activity_fragment_container_no_title);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Lookup offered to the binding hook; this class binds no views through it.
        return super.findViewById(id);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each layout set reruns onViewChanged and so updateCurrentPage, which goes back to the
        // login page and repeats any error toast.
        bindingHelper_.notifyViewChanged(((HasViews) this));
    }

    public static LoginActivity_.LoginIntentBuilder_ intent(Context context) {
        return new LoginActivity_.LoginIntentBuilder_(context);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // With nothing to bind, the hook only starts the page setup.
        updateCurrentPage();
    }

    public static final class LoginIntentBuilder_
        extends ActivityIntentBuilder<LoginActivity_.LoginIntentBuilder_>
    {

        private Fragment fragment;

        public LoginIntentBuilder_(Context context) {
            super(context, LoginActivity_.class);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Without a fragment, an Activity context starts for a result with the last options;
            // any other context starts plainly and ignores requestCode.
            if (fragment!= null) {
                fragment.startActivityForResult(intent, requestCode);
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
