/*
 * Passes the listener's input straight through after a JSONObject cast, which makes any other
 * input type throw ClassCastException.
 */
package com.quaronia.gokudeli.pay;

import com.quaronia.common.data.listeners.RxJsonTaskListener;

import org.json.JSONObject;

public final class PayPrvdr$6 extends RxJsonTaskListener {
    @Override
    public final Object onTransform(Object data) throws Throwable {
        JSONObject json = (JSONObject) data;

        return json;
    }
}
