/*
 * Converts JSON to other shapes: a JSONArray into a parenthesized, comma-separated string, with
 * inner arrays nested, and a String map into a JSONObject. Both methods report exceptions to
 * ErrorReporter and return what was built so far.
 */
package unnamed;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Json操作に使ユーティリティクラス
 */
public final class JsonUtils {

    /**
     * Array Json to String.
     *
     * @return string result, format(String1,integer2)
     */
    public static String toArrayString(JSONArray jsonArray) {
        // Example: ["a",1,[2,3]] becomes (a,1,(2,3)). Strings go in without quotes, and an empty
        // array gives ().
        StringBuilder arrayBuilder = StringBuilderPool.newStringBuilder();
        arrayBuilder.append("(");
        try {
            for (int i = 0, size = jsonArray.length(); i < size; i++) {
                Object item = jsonArray.get(i);
                if (item instanceof JSONArray) {
                    arrayBuilder.append(toArrayString((JSONArray) item));
                } else if (item instanceof String) {
                    arrayBuilder.append((String) item);
                } else {
                    // A JSON null element is JSONObject.NULL, whose toString is the text null.
                    arrayBuilder.append(item.toString());
                }
                if (i < jsonArray.length() - 1) {
                    arrayBuilder.append(",");
                }
            }
        } catch (Exception e) {
            ErrorReporter.report(e);
        }
        // Even after an error, the partial contents are closed with ) and returned.
        arrayBuilder.append(")");
        String arrayStr = arrayBuilder.toString();
        StringBuilderPool.recycle();
        return arrayStr;
    }

    /**
     * Map to json object.
     *
     * @param map input map parameters
     * @return json object
     */
    public static JSONObject toJsonObject(Map<String, String> map) {
        JSONObject json = new JSONObject();
        try {
            for (Map.Entry<String, String> stringStringEntry : map.entrySet()) {
                // JSONObject.put with a null value removes the key, so null map values are left
                // out. A null key throws and stops the loop at that entry.
                json.put(stringStringEntry.getKey(), stringStringEntry.getValue());
            }
        } catch (Exception e) {
            ErrorReporter.report(e);
        }
        return json;
    }
}
