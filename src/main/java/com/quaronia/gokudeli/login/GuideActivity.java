/*
 * Intro pager shown before the new-user welfare screen. onCreate hands the permission request to
 * the main thread, and the pager and its dot indicator are built once views are bound. A granted
 * location permission leads to initLocation. Skipping, or the adapter's listener, both end in
 * gotoNewUserWeal, while the back key is swallowed.
 */
package com.quaronia.gokudeli.login;

import android.Manifest;
import android.os.Bundle;
import android.util.Pair;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.quaronia.gokudeli.R;
import com.quaronia.gokudeli.activities.NewUserWealActivity_;
import com.quaronia.gokudeli.base.activities.BaseActivity;
import com.quaronia.ui.activity.RequirePermissions;
import com.tmall.ultraviewpager.UltraViewPager;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

import unnamed.GuidePagerAdapter;
import unnamed.PermissionHelper;
import unnamed.TaskExecutor;

/**
* 引导页面的activity
*/

@RequirePermissions(value = Manifest.permission.ACCESS_FINE_LOCATION)
@EActivity
public class GuideActivity extends BaseActivity {
    @ViewById
    protected TextView skipButton;
    @ViewById
    protected UltraViewPager viewPager;

    /**
     * Handed to the adapter; when it fires, the guide ends the same way as the skip button.
     */
    private GuidePagerAdapter.PagerListener pagerListener = () -> gotoNewUserWeal();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TaskExecutor.executeOnMainThread(() -> requestRequiredPermissions());
    }

    @AfterViews
    final protected void updateCurrentPage() {
        GuidePagerAdapter pagerAdapter = new GuidePagerAdapter(pagerListener);
        viewPager.setAdapter(pagerAdapter);
        viewPager.initIndicator();
        viewPager.getIndicator()
                .setOrientation(UltraViewPager.Orientation.HORIZONTAL)
                .setFocusColor(getResources().getColor(R.color.white_alpha_80))
                .setNormalColor(getResources().getColor(R.color.white_alpha_30))
                .setRadius((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, getResources().getDisplayMetrics()))
                .setMargin(0, 0, 0, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getResources().getDisplayMetrics()))
                .setGravity(Gravity.CENTER | Gravity.BOTTOM)
                .setIndicatorPadding((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, getResources().getDisplayMetrics()))
                .build();
    }

    @Override
    final protected void onRequestPermissionsResult(List<Pair<String, Boolean>> result) {
        for (Pair<String, Boolean> pair : result) {
            // Only granted entries act; denied ones are skipped with no message.
            if (pair.second) {
                switch (pair.first) {
                    case Manifest.permission.ACCESS_COARSE_LOCATION:
                    case Manifest.permission.ACCESS_FINE_LOCATION:
                        // Each granted location entry posts its own task, so a result granting
                        // both coarse and fine location posts two. initLocation runs only if
                        // coarse location is held when the task runs.
                        TaskExecutor.executeOnMainThread(() -> {
                            String[] permissions = new String[]{
                                    // 定位权限
                                    Manifest.permission.ACCESS_COARSE_LOCATION
                            };
                            if (PermissionHelper.hasAllPermissions(this, permissions)) {
                                // 开启定位
                                initLocation(this);
                            }
                        });
                        break;
                }
            }
        }
    }


    @Click
    public void onSkipClick(View v) {
        gotoNewUserWeal();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so back does not close the guide; it is left
        // through gotoNewUserWeal.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // 屏蔽返回键
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void gotoNewUserWeal() {
        // finish takes the guide off the stack, so back from the next screen does not return here.
        // overridePendingTransition(0, 0) drops the switch animation.
        startActivity(NewUserWealActivity_.intent(this).get());
        finish();
        overridePendingTransition(0, 0);
    }


}
