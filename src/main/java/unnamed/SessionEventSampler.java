/*
 * Decides which session events to drop. Lifecycle events (start, resume, pause, stop) without a
 * beta device token are discarded unless the installation id hashes into the kept bucket. Roughly
 * one installation in divisor keeps them.
 */
package unnamed;

import com.crashlytics.android.answers.SessionEvent;

import java.util.HashSet;
import java.util.Set;

public final class SessionEventSampler implements SessionEventFilter
{

    static final Set<SessionEvent.Type> lifecycleTypes = new HashSet<SessionEvent.Type>()
    {{
        add(SessionEvent.Type.START);
        add(SessionEvent.Type.RESUME);
        add(SessionEvent.Type.PAUSE);
        add(SessionEvent.Type.STOP);
    }};

    final int divisor;

    public SessionEventSampler(int divisor)
    {
        this.divisor = divisor;
    }

    @Override
    public boolean shouldDiscard(SessionEvent sessionEvent)
    {
        boolean isLifecycle = lifecycleTypes.contains(sessionEvent.type) && sessionEvent.sessionEventMetadata.betaDeviceToken == null;
        // This is true when the id's hash is not a multiple of divisor. With divisor 10, a hash of
        // 30 gives 0 and the events are kept; a hash of 31 gives 1 and they are dropped. A divisor
        // of 0 throws ArithmeticException.
        boolean isCurrentSession = 0 != Math.abs(sessionEvent.sessionEventMetadata.installationId.hashCode() % divisor);

        return isLifecycle && isCurrentSession;
    }
}
