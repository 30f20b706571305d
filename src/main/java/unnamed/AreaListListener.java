/*
 * Converts a parsed area-list response into its AreaListData payload for the RxApiTaskListener
 * stream, and fails the stream when the response code is not zero.
 */
package unnamed;

import com.bluelinelabs.logansquare.ParameterizedType;
import com.quaronia.common.data.jsonpojo.BaseResponsePojo;
import com.quaronia.common.data.jsonpojo.TypedResponsePojo;
import com.quaronia.common.data.listeners.RxApiTaskListener;
import com.quaronia.gokudeli.main.home.data.AreaListData;

public final class AreaListListener extends RxApiTaskListener {
    public AreaListListener(ParameterizedType type) {
        super(type);
    }

    @Override
    public final Object onTransform(Object rawResponse) throws Throwable {
        return extractData((TypedResponsePojo<AreaListData>) rawResponse);
    }

    @Override
    public final Object onTransform(BaseResponsePojo rawResponse) throws Throwable {
        return extractData((TypedResponsePojo<AreaListData>) rawResponse);
    }

    /**
     * Both onTransform overloads cast and delegate here; a code of 3, say, throws an Exception
     * with message "Error code 3" instead of returning the data.
     */
    private static AreaListData extractData(TypedResponsePojo<AreaListData> rawData) throws Throwable {
        if (rawData.code != 0) {
            throw new Exception("Error code " + rawData.code);
        }
        return rawData.data;
    }
}
