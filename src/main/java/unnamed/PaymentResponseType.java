package unnamed;

import com.bluelinelabs.logansquare.ParameterizedType;
import com.quaronia.common.data.jsonpojo.TypedResponsePojo;
import com.quaronia.gokudeli.pay.data.Payment;

/**
 * Type token for a TypedResponsePojo that wraps Payment, used when LoganSquare parses generics.
 */
public final class PaymentResponseType extends ParameterizedType<TypedResponsePojo<Payment>> {
}
