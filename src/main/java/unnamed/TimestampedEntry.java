/*
 * Pairs cached data with a timestamp, which stays zero until assigned.
 */
package unnamed;

final class TimestampedEntry {
    long timestamp;
    CachedData data;

    public TimestampedEntry(CachedData data) {
        this.data = data;
    }
}
