/*
 * Returns the JSONObject unchanged when its "code" key is present and reads as 0 through optInt.
 * Anything else throws "Error".
 */
package unnamed;

import com.quaronia.common.data.listeners.RxJsonTaskListener;

import org.json.JSONObject;

public final class PlainJsonResultListener extends RxJsonTaskListener {

    @Override
    public final Object onTransform(Object o) throws Throwable {
        JSONObject result = (JSONObject) o;
        if (!result.has("code") || result.optInt("code") != 0) {
            throw new Exception("Error");
        }
        return result;
    }
}
