/*
 * Unwraps the VipActivateData payload from a TypedResponsePojo response when its code is zero, and
 * throws an exception for any other code.
 */
package com.quaronia.gokudeli.main.order;

import com.bluelinelabs.logansquare.ParameterizedType;
import com.quaronia.common.data.jsonpojo.BaseResponsePojo;
import com.quaronia.common.data.jsonpojo.TypedResponsePojo;
import com.quaronia.common.data.listeners.RxApiTaskListener;
import com.quaronia.gokudeli.main.order.data.VipActivateData;

public final class OrderPrvdr$2 extends RxApiTaskListener<VipActivateData, BaseResponsePojo> {
    public OrderPrvdr$2(ParameterizedType parameterizedType) {
        super(parameterizedType);
    }

    @Override
    public final VipActivateData onTransform(BaseResponsePojo resp) throws Throwable {
        // The response must be a TypedResponsePojo, or this cast throws ClassCastException.
        TypedResponsePojo typedResp = (TypedResponsePojo) resp;
        if (typedResp.code == 0) {
            return (VipActivateData) typedResp.data;
        }
        // The message is only the code, so code 8 gives "8".
        throw new Exception(String.valueOf(typedResp.code));
    }
}
