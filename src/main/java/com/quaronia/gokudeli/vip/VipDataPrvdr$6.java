/*
 * Extracts the CaculateVipPriceData payload from a typed API response. Either onTransform overload
 * casts the input and calls a single shared static helper.
 */
package com.quaronia.gokudeli.vip;

import com.bluelinelabs.logansquare.ParameterizedType;
import com.quaronia.common.data.jsonpojo.BaseResponsePojo;
import com.quaronia.common.data.jsonpojo.TypedResponsePojo;
import com.quaronia.common.data.listeners.RxApiTaskListener;
import com.quaronia.gokudeli.vip.data.CaculateVipPriceData;

public final class VipDataPrvdr$6 extends RxApiTaskListener {
    public VipDataPrvdr$6(ParameterizedType parameterizedType) {
        super(parameterizedType);
    }

    @Override
    public final Object onTransform(BaseResponsePojo data) throws Throwable {
        // Input that is not a TypedResponsePojo fails this cast with ClassCastException before the
        // code check is reached.
        return unwrapCaculateVipPrice((TypedResponsePojo<CaculateVipPriceData>) data);
    }

    @Override
    public final Object onTransform(Object data) throws Throwable {
        return unwrapCaculateVipPrice((TypedResponsePojo<CaculateVipPriceData>) data);
    }

    /**
     * Any code other than 0 throws. Code 9, for example, gives "Error code 9". On success
     * data.data is returned as it is, so a missing payload comes back as null.
     */
    private static CaculateVipPriceData unwrapCaculateVipPrice(TypedResponsePojo<CaculateVipPriceData> data) throws Throwable {
        if (data.code != 0) {
            throw new Exception("Error code " + data.code);
        }

        CaculateVipPriceData caculateVipPriceData = data.data;
        return caculateVipPriceData;
    }
}
