package unnamed;

import com.quaronia.common.data.listeners.RxJsonTaskListener;

import org.json.JSONObject;

/**
 * Listener that passes the response through as a JSONObject, casting it without any inspection or
 * change.
 */
public final class JsonResultListener extends RxJsonTaskListener {
    @Override
    public final Object onTransform(Object obj) throws Throwable {
        return (JSONObject) obj;
    }
}
