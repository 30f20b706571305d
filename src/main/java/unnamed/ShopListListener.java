/*
 * Unwraps a parsed ShopListData response to its dataBeanX page for the RxApiTaskListener stream,
 * and fails the stream on a non-zero code.
 */
package unnamed;

import com.bluelinelabs.logansquare.ParameterizedType;
import com.quaronia.common.data.jsonpojo.BaseResponsePojo;
import com.quaronia.common.data.listeners.RxApiTaskListener;
import com.quaronia.gokudeli.main.home.data.ShopListData;

public final class ShopListListener extends RxApiTaskListener {
    public ShopListListener(ParameterizedType type) {
        super(type);
    }

    @Override
    public final Object onTransform(Object rawResponse) throws Throwable {
        return extractData((ShopListData) rawResponse);
    }

    @Override
    public final Object onTransform(BaseResponsePojo rawResponse) throws Throwable {
        return extractData((ShopListData) rawResponse);
    }

    /**
     * Returns the page wrapper that ShopStatusConsumer later reads; a code of 2, say, throws an
     * Exception with message "Error code 2" instead.
     */
    private static ShopListData.DataBeanX extractData(ShopListData rawData) throws Throwable {
        if (rawData.code != 0) {
            throw new Exception("Error code " + rawData.code);
        }
        return rawData.dataBeanX;
    }
}
