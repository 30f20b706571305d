/*
 * Pulls the ShopTypeListData payload out of a TypedResponsePojo response when its code is zero,
 * and throws an exception carrying the code in every other case.
 */
package com.quaronia.gokudeli.main.home;

import com.bluelinelabs.logansquare.ParameterizedType;
import com.quaronia.common.data.jsonpojo.BaseResponsePojo;
import com.quaronia.common.data.jsonpojo.TypedResponsePojo;
import com.quaronia.common.data.listeners.RxApiTaskListener;
import com.quaronia.gokudeli.main.home.data.ShopTypeListData;

public final class HomeDataPrvdr$8 extends RxApiTaskListener<ShopTypeListData, BaseResponsePojo> {
    public HomeDataPrvdr$8(ParameterizedType parameterizedType) {
        super(parameterizedType);
    }

    @Override
    public final ShopTypeListData onTransform(BaseResponsePojo resp) throws Throwable {
        TypedResponsePojo typedResp = (TypedResponsePojo) resp;
        if (typedResp.code == 0) {
            // A null payload under code zero is returned as null, while data of another type
            // throws ClassCastException.
            return (ShopTypeListData) typedResp.data;
        }
        // Code 6 gives "Error code 6".
        throw new Exception("Error code " + typedResp.code);
    }
}
