/*
 * Extracts the VipIneffectData payload from a parsed API response whose code is zero, and throws
 * for any other code, so no payload is returned from a failed response.
 */
package com.quaronia.gokudeli.main.home;

import com.bluelinelabs.logansquare.ParameterizedType;
import com.quaronia.common.data.jsonpojo.BaseResponsePojo;
import com.quaronia.common.data.jsonpojo.TypedResponsePojo;
import com.quaronia.common.data.listeners.RxApiTaskListener;
import com.quaronia.gokudeli.main.home.data.VipIneffectData;

public final class HomeDataPrvdr$10 extends RxApiTaskListener<VipIneffectData, BaseResponsePojo> {
    public HomeDataPrvdr$10(ParameterizedType parameterizedType) {
        super(parameterizedType);
    }

    @Override
    public final VipIneffectData onTransform(BaseResponsePojo resp) throws Throwable {
        TypedResponsePojo typedResp = (TypedResponsePojo) resp;
        // Zero is the only code treated as success.
        if (typedResp.code == 0) {
            return (VipIneffectData) typedResp.data;
        }
        // The message has a prefix, so code 5 gives "Error code 5".
        throw new Exception("Error code " + typedResp.code);
    }
}
