package unnamed;

import com.bluelinelabs.logansquare.ParameterizedType;
import com.quaronia.common.data.jsonpojo.BaseResponsePojo;
import com.quaronia.common.data.jsonpojo.TypedResponsePojo;
import com.quaronia.common.data.listeners.RxApiTaskListener;
import com.quaronia.gokudeli.pay.data.Payment;

/**
 * Turns a typed payment API response into its Payment payload. Both onTransform overloads cast
 * their input to TypedResponsePojo and delegate to the same unwrap step.
 */
public final class PaymentResponseListener extends RxApiTaskListener {
    public PaymentResponseListener(ParameterizedType parameterizedType) {
        super(parameterizedType);
    }

    @Override
    public final Object onTransform(BaseResponsePojo obj) throws Throwable {
        return unwrapPayment((TypedResponsePojo) obj);
    }

    @Override
    public final Object onTransform(Object obj) throws Throwable {
        return unwrapPayment((TypedResponsePojo)obj);
    }

    private static Payment unwrapPayment(TypedResponsePojo<Payment> pojo) throws Throwable {
        // Only code 0 passes and returns data, possibly null. For example, code 7 throws an
        // Exception with the message "Error code 7".
        if (pojo.code != 0) {
            throw new Exception("Error code " + pojo.code);
        }
        return pojo.data;
    }
}
