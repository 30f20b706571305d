/*
 * Subclass that binds GuideActivity to activity_guide and supplies its launch builder. onCreate
 * installs its notifier around super.onCreate and then sets the layout. The layout's change notice
 * reaches onViewChanged, which binds the skip button and pager, routes skip clicks to onSkipClick
 * and then runs updateCurrentPage. No extras are read.
 */
package com.quaronia.gokudeli.login;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.quaronia.gokudeli.R;
import com.quaronia.ui.activity.RequirePermissions;
import com.tmall.ultraviewpager.UltraViewPager;


/**
* 引导页面的activity
*/

@SuppressWarnings({
    "unchecked",
    "deprecation"
})
@RequirePermissions(value = Manifest.permission.ACCESS_FINE_LOCATION)
public final class GuideActivity_
    extends GuideActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier bindingHelper_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapped in only for super.onCreate and restored after it; setContentView below notifies
        // through the bindingHelper_ field directly.
        OnViewChangedNotifier previousBindingHelper_ = OnViewChangedNotifier.replaceNotifier(bindingHelper_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousBindingHelper_);
        this.setContentView(R.layout.activity_guide);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Lets the binding code in onViewChanged look views up through this activity.
        return super.findViewById(id);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Setting the layout again reruns onViewChanged, so the pager adapter and indicator are
        // built anew each time.
        bindingHelper_.notifyViewChanged(((HasViews) this));
    }

    public static GuideActivity_.GuideIntentBuilder_ intent(Context context) {
        return new GuideActivity_.GuideIntentBuilder_(context);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        this.skipButton = ((TextView) hasViews.internalFindViewById(R.id.tv_guide_skip));
        this.viewPager = ((UltraViewPager) hasViews.internalFindViewById(R.id.ultra_viewpager));
        // A layout without the skip view leaves it null and without a listener.
        if (skipButton!= null) {
            skipButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    GuideActivity_.this.onSkipClick(view);
                }

            });
        }
        // Called last because it needs viewPager already bound.
        updateCurrentPage();
    }

    public static final class GuideIntentBuilder_
        extends ActivityIntentBuilder<GuideActivity_.GuideIntentBuilder_>
    {

        private Fragment fragment;

        public GuideIntentBuilder_(Context context) {
            super(context, GuideActivity_.class);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // With no fragment set, an Activity context starts for a result with the last options;
            // any other context starts plainly, and the request code has no effect.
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
