/*
 * Network listener whose transform hands on the response JSONObject unchanged; any value of
 * another type fails the cast.
 */
package unnamed;

import com.quaronia.common.data.listeners.RxJsonTaskListener;

import org.json.JSONObject;

public final class JsonPassThroughListener extends RxJsonTaskListener {
    @Override
    public final Object onTransform(Object obj) throws Throwable {
        return (JSONObject) obj;
    }
}
