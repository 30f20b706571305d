/*
 * A lifecycle callback set that writes one verbose line for each step: created, started, resumed,
 * paused, stopped and destroyed. Each line holds the step name and the activity's simple class
 * name, under the tag ActivityCallbacks. Saving instance state writes nothing. Every line goes
 * through AppLogger.log, so nothing is written while AppLogger is disabled.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

/** Writes each activity's lifecycle steps to the app log (silent while AppLogger is off). */
public final class ActivityCallbacks implements Application.ActivityLifecycleCallbacks {
    private static void log(Activity activity, String step) {
        // The step comes first, so resuming an activity of class MainActivity writes "resumed
        // MainActivity".
        AppLogger.log(Log.VERBOSE, "ActivityCallbacks", step + " " + activity.getClass().getSimpleName());
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        log(activity, "created");
    }

    @Override
    public void onActivityStarted(Activity activity) {
        log(activity, "started");
    }

    @Override
    public void onActivityResumed(Activity activity) {
        log(activity, "resumed");
    }

    @Override
    public void onActivityPaused(Activity activity) {
        log(activity, "paused");
    }

    @Override
    public void onActivityStopped(Activity activity) {
        log(activity, "stopped");
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        log(activity, "destroyed");
    }
}
