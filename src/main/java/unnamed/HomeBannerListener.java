/*
 * Converts a parsed banner response into its HomeBannerData payload for the RxApiTaskListener
 * stream, and fails the stream when the response code is not zero.
 */
package unnamed;

import com.bluelinelabs.logansquare.ParameterizedType;
import com.quaronia.common.data.jsonpojo.BaseResponsePojo;
import com.quaronia.common.data.jsonpojo.TypedResponsePojo;
import com.quaronia.common.data.listeners.RxApiTaskListener;
import com.quaronia.gokudeli.main.home.data.HomeBannerData;

public final class HomeBannerListener extends RxApiTaskListener {
    public HomeBannerListener(ParameterizedType type) {
        super(type);
    }

    @Override
    public final Object onTransform(Object rawResponse) throws Throwable {
        return extractData((TypedResponsePojo<HomeBannerData>) rawResponse);
    }

    @Override
    public final Object onTransform(BaseResponsePojo rawResponse) throws Throwable {
        return extractData((TypedResponsePojo<HomeBannerData>) rawResponse);
    }

    /**
     * Both onTransform overloads cast and delegate here; a code of 1, say, throws an Exception
     * with message "Error code 1" instead of returning the banners.
     */
    private static HomeBannerData extractData(TypedResponsePojo<HomeBannerData> rawData) throws Throwable {
        if (rawData.code != 0) {
            throw new Exception("Error code " + rawData.code);
        }
        return rawData.data;
    }
}
