/*
 * Subclass of MyCouponActivity that reads the "isShowToast" extra into showToast, inflates
 * activity_my_coupon, binds the tab layout and pager, and then calls updateCurrentPage. onCreate
 * swaps in its own notifier so that setContentView's notification reaches onViewChanged.
 * MyCouponIntentBuilder offers a showToast setter that writes the same extra key.
 */
package com.quaronia.gokudeli.main.mine;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.quaronia.gokudeli.R;
import com.quaronia.gokudeli.ui.smarttablelayout.SmartTabLayout;


public final class MyCouponActivity_ extends MyCouponActivity
    implements HasViews, OnViewChangedListener
{
    public static final String IS_SHOW_TOAST_EXTRA = "isShowToast";
    private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(viewHelper);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Extras are read before super.onCreate and before the layout is set, so showToast already
        // holds its value when updateCurrentPage checks it.
        readExtras();
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previous);
        // Setting the layout fires viewHelper, which binds the views and runs updateCurrentPage.
        setContentView(R.layout.activity_my_coupon);
    }

    @Override
    public final <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public final void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewHelper.notifyViewChanged(this);
    }

    public static MyCouponIntentBuilder intent(Context context) {
        return new MyCouponIntentBuilder(context);
    }

    @Override
    public final void onViewChanged(HasViews hasViews) {
        // The tab layout is bound to R.id.viewpager_tab, an id that does not follow the field
        // name.
        tabLayout = (SmartTabLayout) hasViews.internalFindViewById(R.id.viewpager_tab);
        viewPager = (ViewPager) hasViews.internalFindViewById(R.id.view_pager);
        updateCurrentPage();
    }

    private void readExtras() {
        Bundle extras_ = this.getIntent().getExtras();
        if (extras_!= null) {
            // A missing key leaves showToast unchanged, so it stays false on a fresh instance.
            if (extras_.containsKey("isShowToast")) {
                showToast = extras_.getBoolean("isShowToast");
            }
        }
    }

    /**
     * Extras are re-read so showToast follows a replacement intent. updateCurrentPage is not
     * rerun, so the new intent shows no toast here.
     */
    @Override
    public final void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        readExtras();
    }

    public static final class MyCouponIntentBuilder
        extends ActivityIntentBuilder<MyCouponIntentBuilder>
    {

        private Fragment fragment;

        public MyCouponIntentBuilder(Context context) {
            super(context, MyCouponActivity_.class);
        }

        /**
         * Uses the fragment when one is held, then an Activity context with lastOptions; any other
         * context starts the screen without a result.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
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

        /**
         * Writes under the key that readExtras looks for, so the flag reaches showToast when the
         * activity is created.
         */
        public MyCouponIntentBuilder showToast(boolean showToast_) {
            return super.extra("isShowToast", showToast_);
        }

    }

}
