/*
 * Converts a parsed shop-type response into its ShopTypeListData payload for the RxApiTaskListener
 * stream, and fails the stream when the response code is not zero.
 */
package unnamed;

import com.bluelinelabs.logansquare.ParameterizedType;
import com.quaronia.common.data.jsonpojo.BaseResponsePojo;
import com.quaronia.common.data.jsonpojo.TypedResponsePojo;
import com.quaronia.common.data.listeners.RxApiTaskListener;
import com.quaronia.gokudeli.main.home.data.ShopTypeListData;

public final class ShopTypeListListener extends RxApiTaskListener {
    public ShopTypeListListener(ParameterizedType type) {
        super(type);
    }

    @Override
    public final Object onTransform(Object rawResponse) throws Throwable {
        return extractData((TypedResponsePojo<ShopTypeListData>) rawResponse);
    }

    @Override
    public final Object onTransform(BaseResponsePojo rawResponse) throws Throwable {
        return extractData((TypedResponsePojo<ShopTypeListData>) rawResponse);
    }

    /**
     * Both onTransform overloads cast and delegate here; a code of 6, say, throws an Exception
     * with message "Error code 6" instead of returning the type list.
     */
    private static ShopTypeListData extractData(TypedResponsePojo<ShopTypeListData> rawData) throws Throwable {
        if (rawData.code != 0) {
            throw new Exception("Error code " + rawData.code);
        }
        return rawData.data;
    }
}
