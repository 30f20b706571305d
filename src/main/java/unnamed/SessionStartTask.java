/*
 * Runnable that, each time it runs, records a session START event through the EventController it
 * was given.
 */
package unnamed;

import com.crashlytics.android.answers.SessionEvent;

/** Records the START event of a new session. */
public final class SessionStartTask implements Runnable {
    final EventController controller;

    public SessionStartTask(EventController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        controller.record(new SessionEvent.Builder(SessionEvent.Type.START), true, false);
    }
}
