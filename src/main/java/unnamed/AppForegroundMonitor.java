/*
 * Tracks whether the app is in the foreground by counting started activities through lifecycle
 * callbacks registered once on the Application. The first activity creation starts an analytics
 * session and WorkerService. After that, the count going from 0 to 1 marks a return to the
 * foreground and from 1 to 0 a move to the background. Each transition notifies AppConfigManager
 * and starts or ends the analytics session, and going to the background also schedules
 * AnalyticsJobService. isInBackground stops either transition from firing twice in a row.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.quaronia.common.analytics.MobclickAgent;
import com.quaronia.common.analytics.core.AnalyticsJobService;
import com.quaronia.gokudeli.base.services.WorkerService;

public class AppForegroundMonitor implements Application.ActivityLifecycleCallbacks {
    private static final String logTag = AppForegroundMonitor.class.getSimpleName();
    private static AppForegroundMonitor instance;
    private boolean isInBackground = true;
    private boolean hasCreated = false;
    private int activityCount = 0;

    public static void register(Application application) {
        // The static instance makes repeated register calls add the callbacks only once.
        if (instance == null) {
            instance = new AppForegroundMonitor();
            application.registerActivityLifecycleCallbacks(instance);
        }

    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        if (!this.hasCreated) {
            Logger.error(logTag, "config  ------ app 启动了");
            // Clearing isInBackground here stops the first onActivityStarted (count 0 to 1) from
            // starting a second session.
            this.isInBackground = false;
            this.hasCreated = true;
            MobclickAgent.getInstance().startSession();
            // The app has started: its worker service checks for a newer version.
            activity.startService(new Intent(activity, WorkerService.class));
        }

    }

    @Override
    public void onActivityStarted(Activity activity) {
        // The post-increment compares the old count, so only the first visible activity sees 0.
        // When activity A opens B, Android starts B before stopping A, so the count goes 1, 2, 1
        // and never hits 0 in between.
        if (this.activityCount++ == 0 && this.isInBackground) {
            Logger.error(logTag, "config----- app回到前台");
            AppConfigManager.onAppForeground();
            MobclickAgent.getInstance().startSession();
            this.isInBackground = false;
        }

    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // The pre-decrement compares the new count, so reaching 0 means no started activity is
        // left.
        if (--this.activityCount == 0 && !this.isInBackground) {
            Logger.error(logTag, "config ------ app 退至后台");
            AppConfigManager.onAppBackground();
            MobclickAgent.getInstance().endSession();
            AnalyticsJobService.schedule(activity);
            this.isInBackground = true;
        }

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
