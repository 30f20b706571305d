/*
 * Turns a typed API response into its PayTypeData payload. Both onTransform overloads cast their
 * argument and call one shared unwrap helper, so they behave the same way.
 */
package com.quaronia.gokudeli.pay;

import com.bluelinelabs.logansquare.ParameterizedType;
import com.quaronia.common.data.jsonpojo.BaseResponsePojo;
import com.quaronia.common.data.jsonpojo.TypedResponsePojo;
import com.quaronia.common.data.listeners.RxApiTaskListener;
import com.quaronia.gokudeli.pay.data.PayTypeData;

public final class PayPrvdr$2 extends RxApiTaskListener {
    public PayPrvdr$2(ParameterizedType parameterizedType) {
        super(parameterizedType);
    }

    @Override
    public final Object onTransform(BaseResponsePojo data) throws Throwable {
        return unwrapPayTypeData((TypedResponsePojo<PayTypeData>) data);
    }

    @Override
    public final Object onTransform(Object data) throws Throwable {
        return unwrapPayTypeData((TypedResponsePojo<PayTypeData>) data);
    }

    /**
     * A nonzero code stops the call with an exception, so code 5 gives "Error code 5". With code
     * 0, data.data is returned as it is, even when it is null. A null response throws
     * NullPointerException when code is read.
     */
    private static PayTypeData unwrapPayTypeData(TypedResponsePojo<PayTypeData> data) throws Throwable {
        if (data.code != 0) {
            throw new Exception("Error code " + data.code);
        }

        PayTypeData payTypeData = data.data;
        return payTypeData;
    }
}
