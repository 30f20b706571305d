/*
 * Takes a typed API response and returns its Payment payload. Both onTransform overloads cast the
 * input and then defer to a single static helper.
 */
package com.quaronia.gokudeli.pay;

import com.bluelinelabs.logansquare.ParameterizedType;
import com.quaronia.common.data.jsonpojo.BaseResponsePojo;
import com.quaronia.common.data.jsonpojo.TypedResponsePojo;
import com.quaronia.common.data.listeners.RxApiTaskListener;
import com.quaronia.gokudeli.pay.data.Payment;

public final class PayPrvdr$4 extends RxApiTaskListener {
    public PayPrvdr$4(ParameterizedType parameterizedType) {
        super(parameterizedType);
    }

    @Override
    public final Object onTransform(BaseResponsePojo data) throws Throwable {
        return unwrapPayment((TypedResponsePojo<Payment>) data);
    }

    @Override
    public final Object onTransform(Object data) throws Throwable {
        return unwrapPayment((TypedResponsePojo<Payment>) data);
    }

    /**
     * Only code 0 counts as success. Any other value, such as -1, throws an Exception with the
     * message "Error code -1". Otherwise the payload field is returned without checks, so it may
     * be null.
     */
    private static Payment unwrapPayment(TypedResponsePojo<Payment> data) throws Throwable {
        if (data.code != 0) {
            throw new Exception("Error code " + data.code);
        }

        Payment payment = data.data;
        return payment;
    }
}
