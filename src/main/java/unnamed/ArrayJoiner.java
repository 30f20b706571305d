package unnamed;

/**
 * Joins array elements with a separator, giving an empty string for a null or empty array.
 */
public final class ArrayJoiner {
    public static <T> String join(T[] items, String separator) {
        String joined = "";
        StringBuilder sb = StringBuilderPool.newStringBuilder();
        if (items != null && items.length != 0) {
            for (T item : items) {
                sb.append(item).append(separator);
            }
            // Each element was followed by the separator, so the last one is cut off: items a and
            // b with "," give "a,b," and then "a,b".
            sb.delete(sb.length() - separator.length(), sb.length());
            joined = sb.toString();

            StringBuilderPool.recycle();
        }
        return joined;
    }
}
