/*
 * A shared Clock instance that reads the current wall-clock time from System.currentTimeMillis.
 */
package unnamed;

public final class SystemClock2 implements Clock {

    private static SystemClock2 instance = new SystemClock2();

    private SystemClock2() {
    }

    public static Clock getInstance() {
        return instance;
    }

    @Override
    public final long currentTimeMillis() {
        return System.currentTimeMillis();
    }
}
