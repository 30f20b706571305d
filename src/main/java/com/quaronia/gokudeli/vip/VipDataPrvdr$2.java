/*
 * Unwraps a typed API response into its VipListData payload. Both onTransform overloads cast the
 * input and call the same static helper, so they stay in step.
 */
package com.quaronia.gokudeli.vip;

import com.bluelinelabs.logansquare.ParameterizedType;
import com.quaronia.common.data.jsonpojo.BaseResponsePojo;
import com.quaronia.common.data.jsonpojo.TypedResponsePojo;
import com.quaronia.common.data.listeners.RxApiTaskListener;
import com.quaronia.gokudeli.vip.data.VipListData;

public final class VipDataPrvdr$2 extends RxApiTaskListener {
    public VipDataPrvdr$2(ParameterizedType parameterizedType) {
        super(parameterizedType);
    }

    @Override
    public final Object onTransform(BaseResponsePojo data) throws Throwable {
        return unwrapVipList((TypedResponsePojo<VipListData>) data);
    }

    @Override
    public final Object onTransform(Object data) throws Throwable {
        return unwrapVipList((TypedResponsePojo<VipListData>) data);
    }

    /**
     * Only code 0 passes. Code 3, for example, throws an Exception with the message "Error code
     * 3". The payload is returned as received, and it may be null.
     */
    private static VipListData unwrapVipList(TypedResponsePojo<VipListData> data) throws Throwable {
        if (data.code != 0) {
            throw new Exception("Error code " + data.code);
        }

        VipListData payTypeData = data.data;
        return payTypeData;
    }
}
