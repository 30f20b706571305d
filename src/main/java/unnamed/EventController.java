package unnamed;

import com.crashlytics.android.answers.SessionEvent;
import com.crashlytics.android.answers.SessionEventMetadata;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;

/**
 * Records session events, built with this installation's metadata, on its executor (or at once
 * when sync); they are kept in memory, as nothing is sent anywhere.
 */
public class EventController {
    final SessionEventMetadata metadata;
    final ExecutorService executor;
    public final List<SessionEvent> events = new CopyOnWriteArrayList<>();

    public EventController(SessionEventMetadata metadata, ExecutorService executor) {
        this.metadata = metadata;
        this.executor = executor;
    }

    public void record(final SessionEvent.Builder builder, boolean sync, boolean flush) {
        Runnable task = new Runnable() {
            @Override
            public void run() {
                events.add(builder.build(metadata));
            }
        };
        if (sync) {
            task.run();
        } else {
            submit(task);
        }
    }

    public Future<?> submit(Runnable task) {
        return executor.submit(task);
    }
}
