/*
 * Reads a RecommendData response and, when its code is zero, returns the DataBean nested two
 * levels down under data.data; any other code throws an exception.
 */
package com.quaronia.gokudeli.main.home;

import com.bluelinelabs.logansquare.ParameterizedType;
import com.quaronia.common.data.jsonpojo.BaseResponsePojo;
import com.quaronia.common.data.listeners.RxApiTaskListener;
import com.quaronia.gokudeli.main.home.data.RecommendData;

public final class HomeDataPrvdr$12 extends RxApiTaskListener<RecommendData.DataBeanX.DataBean, BaseResponsePojo> {
    public HomeDataPrvdr$12(ParameterizedType parameterizedType) {
        super(parameterizedType);
    }

    @Override
    public final RecommendData.DataBeanX.DataBean onTransform(BaseResponsePojo resp) throws Throwable {
        RecommendData recorRet = (RecommendData) resp;
        if (recorRet.code == 0) {
            // If the outer data field is null, this access throws NullPointerException.
            return recorRet.data.data;
        }
        // Code 2 gives the message "Error code 2".
        throw new Exception("Error code " + recorRet.code);
    }
}
