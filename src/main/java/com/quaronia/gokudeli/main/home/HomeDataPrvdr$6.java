/*
 * Returns the AreaListData payload of a TypedResponsePojo response whose code is zero; every other
 * code ends in a thrown exception instead.
 */
package com.quaronia.gokudeli.main.home;

import com.bluelinelabs.logansquare.ParameterizedType;
import com.quaronia.common.data.jsonpojo.BaseResponsePojo;
import com.quaronia.common.data.jsonpojo.TypedResponsePojo;
import com.quaronia.common.data.listeners.RxApiTaskListener;
import com.quaronia.gokudeli.main.home.data.AreaListData;

public final class HomeDataPrvdr$6 extends RxApiTaskListener<AreaListData, BaseResponsePojo> {
    public HomeDataPrvdr$6(ParameterizedType parameterizedType) {
        super(parameterizedType);
    }

    @Override
    public final AreaListData onTransform(BaseResponsePojo resp) throws Throwable {
        TypedResponsePojo typedResp = (TypedResponsePojo) resp;
        if (typedResp.code == 0) {
            // The payload is cast without a check, so data of another type throws
            // ClassCastException.
            return (AreaListData) typedResp.data;
        }
        // Code 9 gives the message "Error code 9".
        throw new Exception("Error code " + typedResp.code);
    }
}
