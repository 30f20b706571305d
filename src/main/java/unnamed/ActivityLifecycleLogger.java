/*
 * Records Android activity lifecycle changes as session events and reacts when a session starts.
 * logLifecycleEvent wraps the given type in a SessionEvent.Builder whose details name the
 * activity's class, then passes it to the shared EventController. onSessionStart submits a
 * SessionStartTask built on that same controller, so both paths feed one recorder. The other
 * collaborators and the start time are only held as fields here.
 */
package unnamed;

import android.app.Activity;

import com.crashlytics.android.answers.SessionEvent;

import io.fabric.sdk.android.Fabric;

import java.util.Collections;
import java.util.Map;

public final class ActivityLifecycleLogger implements SessionController.SessionListener {
    final SettingsStore settings;
    final SessionController sessionListener;
    final ActivityLifecycleSource lifecycleSource;
    public final EventController eventRecorder;
    final long sessionStart;

    ActivityLifecycleLogger(EventController eventRecorder, ActivityLifecycleSource lifecycleSource, SessionController sessionListener, SettingsStore settings, long sessionStart) {
        this.eventRecorder = eventRecorder;
        this.lifecycleSource = lifecycleSource;
        this.sessionListener = sessionListener;
        this.settings = settings;
        this.sessionStart = sessionStart;
    }

    public final void logLifecycleEvent(Activity activity, SessionEvent.Type type) {
        Fabric.getLogger();
        new StringBuilder("Logged lifecycle event: ").append(type.name());
        EventController controller = this.eventRecorder;
        // singletonMap gives an immutable one-entry map, so the details carry only the activity's
        // fully qualified class name under the key "activity".
        Map<String, String> attributes = Collections.singletonMap("activity", activity.getClass().getName());
        SessionEvent.Builder builder = new SessionEvent.Builder(type);
        builder.details = attributes;
        controller.record(builder, false, false);
    }

    @Override
    public final void onSessionStart() {
        Fabric.getLogger();
        this.eventRecorder.submit(new SessionStartTask(this.eventRecorder));
    }
}
