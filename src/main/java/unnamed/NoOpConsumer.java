/*
 * Stateless consumer that discards every value; callers share the single INSTANCE.
 */
package unnamed;

import io.reactivex.functions.Consumer;

public final class NoOpConsumer implements Consumer {
    public static final Consumer INSTANCE = new NoOpConsumer();

    private NoOpConsumer() { }

    @Override
    public final void accept(Object o) { }
}
