/*
 * Returns the VipCardTimeData payload of a typed API response. Both onTransform overloads cast the
 * input and share one static unwrap helper.
 */
package com.quaronia.gokudeli.vip;

import com.bluelinelabs.logansquare.ParameterizedType;
import com.quaronia.common.data.jsonpojo.BaseResponsePojo;
import com.quaronia.common.data.jsonpojo.TypedResponsePojo;
import com.quaronia.common.data.listeners.RxApiTaskListener;
import com.quaronia.gokudeli.vip.data.VipCardTimeData;

public final class VipDataPrvdr$4 extends RxApiTaskListener {
    public VipDataPrvdr$4(ParameterizedType parameterizedType) {
        super(parameterizedType);
    }

    @Override
    public final Object onTransform(BaseResponsePojo data) throws Throwable {
        // A response of another runtime type fails this cast with ClassCastException before its
        // code is inspected.
        return unwrapVipCardTime((TypedResponsePojo<VipCardTimeData>) data);
    }

    @Override
    public final Object onTransform(Object data) throws Throwable {
        return unwrapVipCardTime((TypedResponsePojo<VipCardTimeData>) data);
    }

    /**
     * A nonzero code throws an Exception, so code 7 reads "Error code 7". With code 0, the payload
     * field is returned unchanged, and it can be null.
     */
    private static VipCardTimeData unwrapVipCardTime(TypedResponsePojo<VipCardTimeData> data) throws Throwable {
        if (data.code != 0) {
            throw new Exception("Error code " + data.code);
        }

        VipCardTimeData vipCardTimeData = data.data;
        return vipCardTimeData;
    }
}
