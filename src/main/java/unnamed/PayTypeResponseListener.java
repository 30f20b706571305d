package unnamed;

import com.bluelinelabs.logansquare.ParameterizedType;
import com.quaronia.common.data.jsonpojo.BaseResponsePojo;
import com.quaronia.common.data.jsonpojo.TypedResponsePojo;
import com.quaronia.common.data.listeners.RxApiTaskListener;
import com.quaronia.gokudeli.pay.data.PayTypeData;

/**
 * Turns a typed payment-type API response into its PayTypeData payload. Both onTransform overloads
 * cast their input to TypedResponsePojo and share one unwrap step.
 */
public final class PayTypeResponseListener extends RxApiTaskListener {
    public PayTypeResponseListener(ParameterizedType parameterizedType) {
        super(parameterizedType);
    }

    @Override
    public final Object onTransform(BaseResponsePojo obj) throws Throwable {
        return unwrapPayTypeData((TypedResponsePojo) obj);
    }

    @Override
    public final Object onTransform(Object obj) throws Throwable {
        return unwrapPayTypeData((TypedResponsePojo)obj);
    }

    private static PayTypeData unwrapPayTypeData(TypedResponsePojo<PayTypeData> pojo) throws Throwable {
        // A nonzero code fails the stream; for example, code 500 raises an Exception with the
        // message "Error code 500". Code 0 returns data as is, possibly null.
        if (pojo.code != 0) {
            throw new Exception("Error code " + pojo.code);
        }
        return pojo.data;
    }
}
