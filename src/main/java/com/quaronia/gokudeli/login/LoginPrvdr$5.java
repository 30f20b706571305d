/*
 * Passes a JSONObject through unchanged when it has a "code" key, whatever its value, and
 * otherwise throws an exception with no message.
 */
package com.quaronia.gokudeli.login;

import com.quaronia.common.data.listeners.RxJsonTaskListener;

import org.json.JSONObject;

public final class LoginPrvdr$5 extends RxJsonTaskListener {
    @Override
    public final Object onTransform(Object o) throws Throwable {
        JSONObject jsonObject = (JSONObject) o;
        if (jsonObject.has("code")) {
            return jsonObject;
        }
        throw new Exception();
    }
}
