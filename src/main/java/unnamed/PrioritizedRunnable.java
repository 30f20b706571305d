package unnamed;

/**
 * A task with a priority; PriorityComparator runs higher ones first.
 */
public abstract class PrioritizedRunnable implements Runnable {
    public final int priority;

    public PrioritizedRunnable(int priority) {
        this.priority = priority;
    }
}
