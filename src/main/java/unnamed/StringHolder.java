/*
 * Wraps one string in a private field that has no accessor.
 */
package unnamed;

public final class StringHolder {
    private String value;

    public StringHolder(String str) {
        this.value = str;
    }
}
