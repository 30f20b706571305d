package unnamed;

import com.quaronia.common.data.listeners.RxJsonTaskListener;

import org.json.JSONObject;

/**
 * Answer of MembershipCard/Applyrefund: the JSON envelope once its code is 0; another code fails.
 */
public final class ApplyRefundRequest extends RxJsonTaskListener<JSONObject> {
    @Override
    public JSONObject onTransform(JSONObject result) throws Throwable {
        if (result.has("code") && result.optInt("code") == 0) {
            return result;
        }
        throw new Exception(result.optString("msg", "Error"));
    }
}
