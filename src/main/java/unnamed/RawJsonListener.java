package unnamed;

import com.quaronia.common.data.listeners.RxJsonTaskListener;

import org.json.JSONObject;

/**
 * Listener whose transform returns the response cast to JSONObject, with nothing else changed.
 */
public final class RawJsonListener extends RxJsonTaskListener {
    @Override
    public final Object onTransform(Object obj) throws Throwable {
        return (JSONObject) obj;
    }
}
