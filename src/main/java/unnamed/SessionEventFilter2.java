/*
 * Keeps every Answers session event, since shouldDiscard always returns false.
 */
package unnamed;

import com.crashlytics.android.answers.SessionEvent;

final class SessionEventFilter2 implements SessionEventFilter {
    @Override
    public final boolean shouldDiscard(SessionEvent e) {
        return false;
    }
}
