package unnamed;

import java.util.Comparator;

/**
 * Orders PrioritizedRunnables by descending priority; other tasks count as priority 0.
 */
public final class PriorityComparator implements Comparator<Runnable> {
    @Override
    public int compare(Runnable a, Runnable b) {
        return Integer.compare(priorityOf(b), priorityOf(a));
    }

    private static int priorityOf(Runnable r) {
        return r instanceof PrioritizedRunnable ? ((PrioritizedRunnable) r).priority : 0;
    }
}
