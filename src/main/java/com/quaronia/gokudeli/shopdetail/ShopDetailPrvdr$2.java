/*
 * Extracts the ShopDetailData payload from a typed API response. Both onTransform overloads cast
 * the input the same way and call a shared static helper, so callers get identical behaviour from
 * either entry point.
 */
package com.quaronia.gokudeli.shopdetail;

import com.bluelinelabs.logansquare.ParameterizedType;
import com.quaronia.common.data.jsonpojo.BaseResponsePojo;
import com.quaronia.common.data.jsonpojo.TypedResponsePojo;
import com.quaronia.common.data.listeners.RxApiTaskListener;
import com.quaronia.gokudeli.shopdetail.data.ShopDetailData;

public final class ShopDetailPrvdr$2 extends RxApiTaskListener {
    public ShopDetailPrvdr$2(ParameterizedType parameterizedType) {
        super(parameterizedType);
    }

    @Override
    public final Object onTransform(BaseResponsePojo data) throws Throwable {
        return unwrapShopDetail((TypedResponsePojo<ShopDetailData>) data);
    }

    @Override
    public final Object onTransform(Object data) throws Throwable {
        return unwrapShopDetail((TypedResponsePojo<ShopDetailData>) data);
    }

    /**
     * A nonzero code, for example 404, throws an Exception with the message "Error code 404". With
     * code 0, data.data is returned unchecked, so a null payload comes back as null.
     */
    private static ShopDetailData unwrapShopDetail(TypedResponsePojo<ShopDetailData> data) throws Throwable {
        if (data.code != 0) {
            throw new Exception("Error code " + data.code);
        }

        ShopDetailData shopDetailData = data.data;
        return shopDetailData;
    }
}
