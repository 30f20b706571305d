/*
 * Registers activity lifecycle listeners on the application that owns a given context.
 * LifecycleCallbacks gives every callback an empty body, so a subclass overrides only the steps it
 * handles.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

/** The activities of an application, for listeners that override only the callbacks they need. */
public class ActivityLifecycleSource {
    private final Application application;

    public ActivityLifecycleSource(Context context) {
        // Taking the application context lets any context, such as an activity, be passed. If
        // getApplicationContext does not return an Application, the cast throws
        // ClassCastException.
        this.application = (Application) context.getApplicationContext();
    }

    public void registerCallbacks(LifecycleCallbacks callbacks) {
        // The callbacks then fire for every activity of the application, not only for the one
        // whose context was passed in.
        application.registerActivityLifecycleCallbacks(callbacks);
    }

    public abstract static class LifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(Activity activity, Bundle bundle) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }
}
