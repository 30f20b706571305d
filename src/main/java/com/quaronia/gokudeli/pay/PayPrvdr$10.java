/*
 * Casts the incoming data to a JSONObject and returns that same object unchanged, so any other
 * input type throws ClassCastException.
 */
package com.quaronia.gokudeli.pay;

import com.quaronia.common.data.listeners.RxJsonTaskListener;

import org.json.JSONObject;

public final class PayPrvdr$10 extends RxJsonTaskListener {
    @Override
    public final Object onTransform(Object data) throws Throwable {
        JSONObject json = (JSONObject) data;

        return json;
    }
}
