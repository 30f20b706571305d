/*
 * Turns a package/detail response, already parsed with the type token passed to the constructor,
 * into its ShopDetailData. Both onTransform overloads cast to the same typed response and go
 * through one code check, so either entry point gives the same result or error.
 */
package unnamed;

import com.bluelinelabs.logansquare.ParameterizedType;
import com.quaronia.common.data.jsonpojo.BaseResponsePojo;
import com.quaronia.common.data.jsonpojo.TypedResponsePojo;
import com.quaronia.common.data.listeners.RxApiTaskListener;
import com.quaronia.gokudeli.shopdetail.data.ShopDetailData;

/**
 * Unwraps a package/detail response parsed with DetailParser into its ShopDetailData.
 */
public final class DetailRequest extends RxApiTaskListener {
    public DetailRequest(ParameterizedType parser) {
        super(parser);
    }

    @Override
    public final Object onTransform(BaseResponsePojo data) throws Throwable {
        // A response that is not a TypedResponsePojo fails here with ClassCastException, thrown
        // out of onTransform like the error below.
        return unwrapShopDetail((TypedResponsePojo<ShopDetailData>) data);
    }

    @Override
    public final Object onTransform(Object data) throws Throwable {
        return unwrapShopDetail((TypedResponsePojo<ShopDetailData>) data);
    }

    /**
     * A nonzero code throws; code 0 returns data as is.
     */
    private static ShopDetailData unwrapShopDetail(TypedResponsePojo<ShopDetailData> data) throws Throwable {
        // An error becomes an exception carrying its code, so code 5 gives "Error code 5" and
        // never reaches subscribers as data.
        if (data.code != 0) {
            throw new Exception("Error code " + data.code);
        }
        return data.data;
    }
}
