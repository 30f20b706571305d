/*
 * Tells activities when the whole app moves between foreground and background, by counting
 * activities that are started but not stopped. onActivityStarted and onActivityStopped move that
 * count and remember the value it had before. When it falls from 1 to 0, the background flag is
 * set and the stopping AbsActivity is told. onActivityResumed notifies an AbsActivity only when
 * the count has just gone from 0 to 1 while the flag is set, and always clears the flag.
 */
package unnamed;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.quaronia.common.analytics.activities.AbsActivity;

@TargetApi(14)
public class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {
    private static final String TAG = ActivityLifecycleTracker.class
            .getSimpleName();

    /**
     * Count before the latest start or stop, so that transitions such as 0 to 1 and 1 to 0 can be
     * recognised.
     */
    private int lastCount = 0;
    private int activeCount = 0;
    /**
     * Set only when the last started activity stops; any resume clears it, whether or not it
     * notifies.
     */
    private boolean inBackground = false;

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        lastCount = activeCount;
        ++activeCount;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Example: the only activity stops (count 1 to 0, flag set), then it starts again
        // (lastCount 0, count 1) and resumes, so this branch fires. A second activity that starts
        // afterwards sees lastCount 1 and skips it.
        if (lastCount == 0 && activeCount == 1 && inBackground) {
            Logger.error(
                    TAG,
                    String.format("=== %s === resume from backgroud",
                            activity.getClass().getCanonicalName()));
            if (activity instanceof AbsActivity) {
                AbsActivity abtActivity = (AbsActivity) activity;
                abtActivity.onResumeFromBackground();
            }
        }
        inBackground = false;
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        lastCount = activeCount;
        --activeCount;
        if (lastCount == 1 && activeCount == 0) {
            inBackground = true;
            Logger.error(
                    TAG,
                    String.format("=== %s === is running backgroud",
                            activity.getClass().getCanonicalName()));
            if (activity instanceof AbsActivity) {
                AbsActivity abtActivity = (AbsActivity) activity;
                abtActivity.onPauseToBackground();
            }
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity,
                                            Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Resets only when the latest stop took the count from 1 to 0; the flag is cleared as
        // well.
        if (lastCount == 1 && activeCount == 0) {
            inBackground = false;
            lastCount = 0;
            activeCount = 0;
        }
    }
}
