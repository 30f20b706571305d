/*
 * Takes a ShopListData response and, when its code is zero, returns its DataBeanX data field
 * directly; any other code throws.
 */
package com.quaronia.gokudeli.main.home;

import com.bluelinelabs.logansquare.ParameterizedType;
import com.quaronia.common.data.jsonpojo.BaseResponsePojo;
import com.quaronia.common.data.listeners.RxApiTaskListener;
import com.quaronia.gokudeli.main.home.data.ShopListData;

public final class HomeDataPrvdr$2 extends RxApiTaskListener<ShopListData.DataBeanX, BaseResponsePojo> {
    public HomeDataPrvdr$2(ParameterizedType parameterizedType) {
        super(parameterizedType);
    }

    @Override
    public final ShopListData.DataBeanX onTransform(BaseResponsePojo resp) throws Throwable {
        // The whole response is cast to ShopListData, so any other response type throws
        // ClassCastException.
        ShopListData typedResp = (ShopListData) resp;
        if (typedResp.code == 0) {
            return typedResp.data;
        }
        // Code 4 gives "Error code 4".
        throw new Exception("Error code " + typedResp.code);
    }
}
