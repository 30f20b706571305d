/*
 * Base activity shared by the app's screens. It wraps the context through MultiLanguageUtil,
 * registers itself as the application's current activity in onCreate and onResume, and clears that
 * registration in onPause and onDestroy. Permission results go either to a pending fragment or
 * into a list of name/granted pairs, and denied permissions may first get an explanation dialog.
 * Rx disposables are collected and disposed in onDestroy. Starting and finishing screens play
 * slide transitions, and activity results are passed to a Facebook CallbackManager.
 */
package com.quaronia.gokudeli.base.activities;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.facebook.CallbackManager;
import com.facebook.internal.CallbackManagerImpl;
import com.quaronia.common.analytics.activities.AbsActivity;
import com.quaronia.gokudeli.R;
import com.quaronia.gokudeli.base.app.GoKuApplication;
import com.quaronia.gokudeli.main.MainActivity_;
import com.quaronia.ui.activity.RequirePermissions;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import unnamed.AppLogger;
import unnamed.AppUtils;
import unnamed.DialogHelper;
import unnamed.DismissProgressDialogRunnable;
import unnamed.ErrorReporter;
import unnamed.LoadingDialog;
import unnamed.LocationProvider;
import unnamed.Logger;
import unnamed.MultiLanguageUtil;
import unnamed.PermissionHelper;
import unnamed.PrefsHelper;
import unnamed.TaskExecutor;

/**
 * Activity基类
 */
public class BaseActivity extends AbsActivity implements ActivityCompat.OnRequestPermissionsResultCallback {

    /**
     * Created lazily by showProgressDialog and dismissed in onDestroy if it is still showing.
     */
    public LoadingDialog progressDialog;
    // 弱引用传递
    protected WeakReference<Activity> activityRef;
    /**
     * Created lazily by addDisposable, which replaces it once it has been disposed.
     */
    private CompositeDisposable disposables;
    private boolean resumed;
    /**
     * Lets only one system permission request be outstanding at a time. requestRequiredPermissions
     * sets it to false, and the result branches below set it back to true.
     */
    private boolean canRequestPermissions = true;
    /**
     * Weakly held, so it does not keep the fragment alive. It receives the next permission result
     * in place of this activity and is dropped after one delivery.
     */
    private WeakReference<Fragment> pendingPermissionFragment;
    protected boolean finishRequested = false;
    private CallbackManager callbackManager = new CallbackManagerImpl();

    /**
     * Clears the application's current activity only if it still points at this one, so a newer
     * activity that has already registered itself is not wiped by this one's onPause or onDestroy.
     */
    private static void clearCurrentActivity(Activity activity){
        Activity currentActivity = GoKuApplication.getApplication().getCurrentActivity();
        if(currentActivity != null && currentActivity.equals(activity)){
            GoKuApplication.getApplication().setCurrentActivity(null);
        }
    }


    /**
     * Call this before a fragment requests permissions, so that the next
     * onRequestPermissionsResult goes to that fragment only.
     */
    public void setPendingFragmentForPermission(Fragment fragment){
        pendingPermissionFragment = new WeakReference<Fragment>(fragment);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // The wrapped context is passed to super, so the activity's resources and configuration
        // come from MultiLanguageUtil's context.
        super.attachBaseContext(MultiLanguageUtil.wrapContext(newBase));
    }

    protected void onCreate(Bundle savedInstanceState) {
        new StringBuilder().append("onCreate ").append(this);
        super.onCreate(savedInstanceState);
        // Registers this activity as current. onResume does it again because onPause clears it.
        GoKuApplication.getApplication().setCurrentActivity(this);
        // Used by onBackPressed, by the progress dialog, and by TitledActivity when it wires its
        // click listeners.
        activityRef = new WeakReference<Activity>(this);
    }

    @Override
    public void onResumeFromBackground() {
    }

    @Override
    public void onPauseToBackground() {
    }

    protected void onResume() {
        resumed = true;
        super.onResume();

        GoKuApplication.getApplication().setCurrentActivity(this);
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Fragment route: the raw arrays are forwarded unchanged and the reference is cleared, so
        // no list is built and canRequestPermissions is left as it is.
        if (pendingPermissionFragment != null && pendingPermissionFragment.get() != null) {
            pendingPermissionFragment.get().onRequestPermissionsResult(requestCode, permissions, grantResults);
            pendingPermissionFragment.clear();
            pendingPermissionFragment = null;
            return;
        }

        // Empty arrays mean the request was interrupted. Nothing is delivered and
        // canRequestPermissions is not reset.
        if (permissions.length == 0) {
            //there permissions request cancelled
            return;
        }
        new StringBuilder().append("onRequestPermissionResult ").append(requestCode).append(" ").append(grantResults.length);
        final List<Pair<String, Boolean>> permissionResults = new ArrayList<>();
        final List<String> deniedPermissions = new ArrayList<>();
        // Starts true only when there are results. Example: permissions [CAMERA, LOCATION] with
        // results [GRANTED, DENIED] give pairs (CAMERA,true),(LOCATION,false), a denied list of
        // [LOCATION], and isGranted false.
        boolean isGranted = grantResults.length != 0;
        for (int i = 0, n = permissions.length; i < n; i++) {
            String perm = permissions[i];
            int result = grantResults[i];
            new StringBuilder().append("permission ").append(perm).append(" ").append(result);
            permissionResults.add(new Pair<>(perm, result == PackageManager.PERMISSION_GRANTED));
            if (result != PackageManager.PERMISSION_GRANTED) {
                isGranted = false;
                deniedPermissions.add(perm);
            }
        }

        // On any denial, PermissionHelper may show a dialog for the denied permissions. Cancel
        // delivers the results to the subclass, while Confirm only re-enables requests and
        // delivers nothing. If no dialog is shown, the results are delivered and requests
        // re-enabled at once.
        if (!isGranted) {
            PermissionHelper.PermissionDialogListener callback = new PermissionHelper.PermissionDialogListener() {
                @Override
                public void onCancel() {
                    onRequestPermissionsResult(permissionResults);
                }

                @Override
                public void onConfirm() {
                    canRequestPermissions = true;
                }
            };
            boolean showDialog = PermissionHelper.showPermissionDialog(DialogHelper.createBuilder(getSupportFragmentManager()), this, deniedPermissions, callback);
            if (!showDialog) {
                onRequestPermissionsResult(permissionResults);
                canRequestPermissions = true;
            }
        } else {
            onRequestPermissionsResult(permissionResults);
            canRequestPermissions = true;
        }
    }

    protected final void requestRequiredPermissions() {
        // skip when called from within onResume
        StackTraceElement[] elements = Thread.currentThread().getStackTrace();
        for (StackTraceElement element : elements) {
            if (element.getMethodName().equals("onResume")) {
                return;
            }
        }

        RequirePermissions annotation = null;
        Class<?> clazz = getClass();
        if (clazz.isAnnotationPresent(RequirePermissions.class)) {
            annotation = clazz.getAnnotation(RequirePermissions.class);
        }

        if (annotation != null) {
            String[] permissions = annotation.value();
            // Skipped while an earlier request is still outstanding.
            if (canRequestPermissions) {
                canRequestPermissions = false;
                PermissionHelper.requestPermissions(this, permissions, 0);
            }
        }
    }

    /**
     * Hook for subclasses. Each pair holds a permission name and whether it was granted, in the
     * order the permissions were requested.
     */
    protected void onRequestPermissionsResult(List<Pair<String, Boolean>> permissions) {

    }

    protected void onPause() {
        resumed = false;
        super.onPause();
        // Clears the registration so a paused activity is not reported as current. onResume sets
        // it again.
        clearCurrentActivity(this);
    }

    /**
     * Order: unregister, dismiss a showing dialog, then call super.onDestroy. Exceptions from
     * super are reported rather than thrown, so disposing the subscriptions at the end still runs.
     */
    @Override
    protected void onDestroy() {
        clearCurrentActivity(this);
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        try {
            super.onDestroy();
        } catch (Exception e) {
            ErrorReporter.report(e);
        }
        unDisposable();
    }

    @Override
    public void onBackPressed() {
        Context context = activityRef.get();
        // When AppUtils counts fewer than two running activities, the main activity is started
        // with NEW_TASK|SINGLE_TOP before this one finishes, so backing out of the last screen
        // opens the main screen.
        if (AppUtils.getRunningActivityCount(context) < 2) {
            startActivity(MainActivity_.intent(context).flags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP).get());
        }
        finish();
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // The Facebook callback manager sees the result first, then super passes it on as usual.
        callbackManager.onActivityResult(requestCode, resultCode, intent);
        super.onActivityResult(requestCode, resultCode, intent);
    }

    public CallbackManager getFbManager() {
        return callbackManager;
    }

    /**
     * Fetches the location with the application context and stores longitude, latitude and radius
     * as strings in prefs. A fix where either coordinate is exactly 0.0 is not stored, so earlier
     * saved values stay.
     */
    protected static void initLocation(Context context) {
        Logger.debug("BaseActivity", "initLocation");
        LocationProvider.getCurrentLocation(context.getApplicationContext(),l -> {
            if(l.longitude != 0.0 && l.latitude != 0.0) {
                PrefsHelper.putString("longitude", String.valueOf(l.longitude));
                PrefsHelper.putString("latitude", String.valueOf(l.latitude));
                PrefsHelper.putString("accuracy",String.valueOf(l.radius));
            }
        });
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
    }

    /**
     * Sets light status bar styling on the given view and makes the status bar white.
     */
    public void setupWhiteStatusBar(View view) {
        //修改状态栏为白底黑色字体
        AppUtils.setLightStatusBar(view);
        AppUtils.setStatusBarColor(this, getResources().getColor(R.color.white));
    }

    public void setupWhiteStatusBar(Activity activity) {
        try {
            // Takes the first child of the content frame, which is the root of the layout passed
            // to setContentView. Any throwable, such as an empty frame, is reported instead of
            // thrown.
            ViewGroup v = (ViewGroup) activity.findViewById(android.R.id.content);
            setupWhiteStatusBar(v.getChildAt(0));
        } catch (Throwable t) {
            ErrorReporter.report(t);
        }
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        // Every start through this method plays the enter and exit animations below. Subclasses
        // change them by overriding the getters.
        overridePendingTransition(getStartEnterAnim(), getStartExitAnim());
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        // A failed start, such as no matching activity, is reported and logged instead of crashing
        // the screen.
        try {
            super.startActivityForResult(intent, requestCode);
            overridePendingTransition(getStartEnterAnim(), getStartExitAnim());
        } catch (Exception e) {
            ErrorReporter.report(e);
            AppLogger.logException(e);
        }
    }

    /**
     * 启动Activity动画入场
     */
    public int getStartEnterAnim() {
        return R.anim.pull_right_in;
    }

    /**
     * 启动Activity动画出场
     */
    public int getStartExitAnim() {
        return R.anim.pull_left_out_half;
    }

    @Override
    public void finish() {
        super.finish();
        // Classes whose name ends in MainActivity_ keep the default closing transition.
        if(!getClass().getName().endsWith("MainActivity_")){
            overridePendingTransition(getFinishEnterAnim(), getFinishExitAnim());
        }
    }

    /**
     * 结束Activity动画入场
     */
    public int getFinishEnterAnim() {
        return R.anim.pull_left_in_half;
    }

    /**
     * 结束Activity动画出场
     */
    public int getFinishExitAnim() {
        return R.anim.pull_right_out;
    }

    /**
     * Builds the dialog once, bound to activityRef. Back inside the dialog calls the activity's
     * onBackPressed, which finishes the screen rather than only closing the dialog. Calling it
     * again while the dialog is showing does nothing.
     */
    public final void showProgressDialog() {
        try {
            if (progressDialog == null) {
                progressDialog = new LoadingDialog(activityRef.get()) {
                    @Override
                    public void onBackPressed() {
                        activityRef.get().onBackPressed();
                    }
                };
            }
            if (!progressDialog.isShowing()) {
                progressDialog.show();
            }
        } catch (Exception e) {
            ErrorReporter.report(e);
        }
    }

    public final void hideProgressDialog() {
        // Dismissal is posted 100 ms later through TaskExecutor, with this activity given to
        // DismissProgressDialogRunnable.
        TaskExecutor.postDelayed(new DismissProgressDialogRunnable(this), 100);
    }

    /**
     * 设置状态栏透明
     */
    protected final void setTranslucentStatusBar(boolean on) {
        // Adds or clears the translucent flag, and only from KitKat on. Older versions are left
        // unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window win = getWindow();
            WindowManager.LayoutParams winParams = win.getAttributes();
            // OR sets the translucent bit and AND with its complement clears it. Other window
            // flags are untouched, and the change applies only when written back with
            // setAttributes.
            final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            if (on) {
                winParams.flags |= bits;
            } else {
                winParams.flags &= ~bits;
            }
            win.setAttributes(winParams);
        }
    }

    public void addDisposable(Disposable disposable) {
        // A disposed CompositeDisposable disposes anything added to it straight away, so a fresh
        // container is made after unDisposable or when none exists yet.
        if (disposables == null || disposables.isDisposed()) {
            disposables = new CompositeDisposable();
        }
        disposables.add(disposable);
    }

    /**
     * Called from onDestroy. It does nothing when there is no container or it is already disposed.
     */
    public void unDisposable() {
        if (disposables != null && !disposables.isDisposed()) {
            disposables.dispose();
        }
    }

}
