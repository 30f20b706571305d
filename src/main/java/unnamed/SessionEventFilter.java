package unnamed;

import com.crashlytics.android.answers.SessionEvent;

/** Tells which session events are dropped before they are stored. */
public interface SessionEventFilter {
    boolean shouldDiscard(SessionEvent event);
}
