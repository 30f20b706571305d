/*
 * Accepts a JSONObject only when it has a "code" key whose value optInt reads as 0, returning it
 * unchanged; otherwise throws "Error".
 */
package com.quaronia.gokudeli.main.order;

import com.quaronia.common.data.listeners.RxJsonTaskListener;

import org.json.JSONObject;

public final class OrderPrvdr$10 extends RxJsonTaskListener {
    @Override
    public final Object onTransform(Object o) throws Throwable {
        JSONObject jsonObject = (JSONObject) o;
        // Both checks are needed: without has(), a missing key would read as 0 and pass.
        if (jsonObject.has("code") && jsonObject.optInt("code") == 0) {
            return jsonObject;
        }
        throw new Exception("Error");
    }
}
