/*
 * Extracts the PackageListData payload from a TypedResponsePojo response whose code is zero, and
 * throws an exception with a prefixed message for any other code.
 */
package com.quaronia.gokudeli.main.order;

import com.bluelinelabs.logansquare.ParameterizedType;
import com.quaronia.common.data.jsonpojo.BaseResponsePojo;
import com.quaronia.common.data.jsonpojo.TypedResponsePojo;
import com.quaronia.common.data.listeners.RxApiTaskListener;
import com.quaronia.gokudeli.main.order.data.PackageListData;

public final class OrderPrvdr$6 extends RxApiTaskListener<PackageListData, BaseResponsePojo> {
    public OrderPrvdr$6(ParameterizedType parameterizedType) {
        super(parameterizedType);
    }

    @Override
    public final PackageListData onTransform(BaseResponsePojo resp) throws Throwable {
        TypedResponsePojo typedResp = (TypedResponsePojo) resp;
        if (typedResp.code == 0) {
            // A null payload under code zero is returned as null rather than failing.
            return (PackageListData) typedResp.data;
        }
        // Code 3 gives "Error code 3".
        throw new Exception("Error code " + typedResp.code);
    }
}
