/*
 * Converts a parsed city-list response into its CityListData payload for the RxApiTaskListener
 * stream, and fails the stream when the response code is not zero.
 */
package unnamed;

import com.bluelinelabs.logansquare.ParameterizedType;
import com.quaronia.common.data.jsonpojo.BaseResponsePojo;
import com.quaronia.common.data.jsonpojo.TypedResponsePojo;
import com.quaronia.common.data.listeners.RxApiTaskListener;
import com.quaronia.gokudeli.main.home.data.CityListData;

final class CityListListener extends RxApiTaskListener {
    CityListListener(ParameterizedType type) {
        super(type);
    }

    @Override
    public final Object onTransform(Object rawResponse) throws Throwable {
        return extractData((TypedResponsePojo<CityListData>) rawResponse);
    }

    @Override
    public final Object onTransform(BaseResponsePojo rawResponse) throws Throwable {
        return extractData((TypedResponsePojo<CityListData>) rawResponse);
    }

    /**
     * Both onTransform overloads cast and delegate here; a code of 4, say, throws an Exception
     * with message "Error code 4" rather than returning the data.
     */
    private static CityListData extractData(TypedResponsePojo<CityListData> rawData) throws Throwable {
        if (rawData.code != 0) {
            throw new Exception("Error code " + rawData.code);
        }
        return rawData.data;
    }
}
