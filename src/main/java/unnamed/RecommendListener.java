/*
 * Extracts the nested recommendation payload, data.dataBean, from a RecommendData response for the
 * RxApiTaskListener stream. Both onTransform overloads cast to RecommendData and share
 * extractData.
 */
package unnamed;

import com.bluelinelabs.logansquare.ParameterizedType;
import com.quaronia.common.data.jsonpojo.BaseResponsePojo;
import com.quaronia.common.data.listeners.RxApiTaskListener;
import com.quaronia.gokudeli.main.home.data.RecommendData;

public final class RecommendListener extends RxApiTaskListener {
    public RecommendListener(ParameterizedType type) {
        super(type);
    }

    @Override
    public final Object onTransform(Object rawResponse) throws Throwable {
        return extractData((RecommendData) rawResponse);
    }

    @Override
    public final Object onTransform(BaseResponsePojo rawResponse) throws Throwable {
        return extractData((RecommendData) rawResponse);
    }

    /**
     * A code of 5, say, throws an Exception with message "Error code 5"; a zero code returns the
     * bean two levels down.
     */
    private static RecommendData.DataBeanX.DataBean extractData(RecommendData rawData) throws Throwable {
        if (rawData.code != 0) {
            throw new Exception("Error code " + rawData.code);
        }
        return rawData.data.dataBean;
    }
}
