/*
 * Converts a TypedResponsePojo response into its VipCardDetailData payload, treating code zero as
 * the only success and throwing for every other code.
 */
package com.quaronia.gokudeli.main.order;

import com.bluelinelabs.logansquare.ParameterizedType;
import com.quaronia.common.data.jsonpojo.BaseResponsePojo;
import com.quaronia.common.data.jsonpojo.TypedResponsePojo;
import com.quaronia.common.data.listeners.RxApiTaskListener;
import com.quaronia.gokudeli.main.order.data.VipCardDetailData;

public final class OrderPrvdr$8 extends RxApiTaskListener<VipCardDetailData, BaseResponsePojo> {
    public OrderPrvdr$8(ParameterizedType parameterizedType) {
        super(parameterizedType);
    }

    @Override
    public final VipCardDetailData onTransform(BaseResponsePojo resp) throws Throwable {
        TypedResponsePojo typedResp = (TypedResponsePojo) resp;
        if (typedResp.code == 0) {
            // The untyped payload is cast here, so data that is not VipCardDetailData throws
            // ClassCastException.
            return (VipCardDetailData) typedResp.data;
        }
        // Code 10 gives the message "Error code 10".
        throw new Exception("Error code " + typedResp.code);
    }
}
