package unnamed;

import com.quaronia.common.data.listeners.RxJsonTaskListener;

import org.json.JSONObject;

/**
 * Answer of Cashcoupon/Available: the whole JSON envelope once its code is 0.
 */
public final class AvailableCouponObserver extends RxJsonTaskListener<JSONObject> {
    @Override
    public JSONObject onTransform(JSONObject result) throws Throwable {
        if (result.has("code") && result.optInt("code") == 0) {
            return result;
        }
        throw new Exception("Error code " + result.optInt("code"));
    }
}
