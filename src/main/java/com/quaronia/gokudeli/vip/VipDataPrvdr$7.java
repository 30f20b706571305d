/*
 * Passes a JSON response through only if it contains a "code" key. Without that key it throws an
 * Exception that has no message, and the code's value is never examined.
 */
package com.quaronia.gokudeli.vip;

import com.quaronia.common.data.listeners.RxJsonTaskListener;

import org.json.JSONObject;

public final class VipDataPrvdr$7 extends RxJsonTaskListener {
    @Override
    public final Object onTransform(Object data) throws Throwable {
        JSONObject jsonObject = (JSONObject) data;
        if (!jsonObject.has("code")) {
            throw new Exception();
        }
        return jsonObject;
    }
}
