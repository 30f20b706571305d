/*
 * Turns a typed MyCunponData response, parsed with a ParameterizedType such as
 * CouponFetchStrategy, into its payload for an RxApiTaskListener. Both onTransform overloads cast
 * and delegate to one check, so success and failure are decided in one place.
 */
package unnamed;

import com.bluelinelabs.logansquare.ParameterizedType;
import com.quaronia.common.data.jsonpojo.BaseResponsePojo;
import com.quaronia.common.data.jsonpojo.TypedResponsePojo;
import com.quaronia.common.data.listeners.RxApiTaskListener;
import com.quaronia.gokudeli.main.mine.data.MyCunponData;

public final class CouponFetchObservable extends RxApiTaskListener {
    public CouponFetchObservable(ParameterizedType strategy) {
        super(strategy);
    }

    @Override
    public final Object onTransform(BaseResponsePojo typedResponsePojo) throws Throwable {
        return parseCouponData((TypedResponsePojo<MyCunponData>) typedResponsePojo);
    }

    @Override
    public final Object onTransform(Object o) throws Throwable {
        return parseCouponData((TypedResponsePojo<MyCunponData>) o);
    }

    /**
     * Only code 0 yields data. Any other code throws an Exception that names it; for example, code
     * 2 gives "Error code 2".
     */
    private static MyCunponData parseCouponData(TypedResponsePojo<MyCunponData> typedResponsePojo) throws Throwable {
        if (typedResponsePojo.code == 0) {
            return typedResponsePojo.data;
        } else {
            throw new Exception("Error code " + typedResponsePojo.code);
        }
    }
}
