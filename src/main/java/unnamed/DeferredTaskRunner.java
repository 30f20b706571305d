package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

/** Work held until an activity has resumed: resumed tells that one has, pending that work waits. */
abstract class DeferredTaskRunner {
    final AtomicBoolean resumed = new AtomicBoolean(false);
    final AtomicBoolean pending = new AtomicBoolean(false);

    /** Runs the waiting work; here there is none left after it. */
    void runDeferred() {
        pending.set(false);
    }
}
