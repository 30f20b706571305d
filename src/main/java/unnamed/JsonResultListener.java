/*
 * Passes a JSONObject through only when it has a "code" key whose optInt value is 0. Otherwise it
 * throws a plain "Error" exception.
 */
package unnamed;

import com.quaronia.common.data.listeners.RxJsonTaskListener;

import org.json.JSONObject;

public final class JsonResultListener extends RxJsonTaskListener {

    @Override
    public final Object onTransform(Object o) throws Throwable {
        JSONObject result = (JSONObject) o;
        if (!result.has("code") || result.optInt("code") != 0) {
            throw new Exception("Error");
        }
        return result;
    }
}
