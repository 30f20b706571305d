/*
 * Log sink that takes messages, leveled messages and key-value pairs, then is flushed and closed.
 */
package unnamed;

public interface EventLogger {

    void write(String word);

    void writeWithLevel(String word, int level);

    void writeKeyValue(String word, String out);

    void flush();

    void close();
}
