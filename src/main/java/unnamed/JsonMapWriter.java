/*
 * Writes a map into the builder as a JSON object, in the map's key order, with commas only between
 * entries and null values written as the literal null.
 */
package unnamed;

import java.util.HashMap;
import java.util.Set;

public final class JsonMapWriter {

    public static void appendJsonMap(StringBuilder sb, HashMap<String, String> map) {

        sb.append("{");

        boolean isFirst = true;
        Set<String> keys = map.keySet();
        for (String key : keys) {
            if (!isFirst) {
                sb.append(",");
            } else {
                isFirst = false;
            }

            String value = map.get(key);

            // Keys and values are written exactly as given, with no escaping applied here.
            sb.append("\"").append(key).append("\":");
            if (value == null) {
                sb.append("null");
            } else {
                sb.append("\"").append(value).append("\"");
            }
        }

        sb.append("}");
    }
}
