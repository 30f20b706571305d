package unnamed;

/**
 * Stateless consumer. Use INSTANCE wherever a value is to be ignored.
 */
public final class NoOpConsumer implements ValueConsumer {
    public static final ValueConsumer INSTANCE = new NoOpConsumer();

    private NoOpConsumer() { }

    @Override
    public final void accept(Object o) { }
}
