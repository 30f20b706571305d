/*
 * Null-tolerant string helpers: an emptiness test and a join over any Collection.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;

@SuppressWarnings("WeakerAccess")
public final class StringUtils {

    public static boolean isEmpty(String string) {
        return string == null || string.length() == 0;
    }

    /**
     * A null collection or one with no elements gives "". Null elements add nothing, but their
     * delimiters stay, so [a, null, b] with "," gives "a,,b". A null delim joins the elements with
     * no separator.
     */
    public static String join(Collection coll, String delim) {
        if (coll == null) {
            return "";
        }
        Iterator iterator = coll.iterator();
        if (iterator == null) {
            return null;
        }
        if (iterator.hasNext() == false) {
            return "";
        }
        Object first = iterator.next();
        if (iterator.hasNext() == false) {
            return first != null ? first.toString() : "";
        }

        // two or more elements
        StringBuffer buf = new StringBuffer(256);
        if (first != null) {
            buf.append(first);
        }

        while (iterator.hasNext()) {
            if (delim != null) {
                buf.append(delim);
            }
            Object obj = iterator.next();
            if (obj != null) {
                buf.append(obj);
            }
        }
        return buf.toString();
    }
}
