package unnamed;

import com.bluelinelabs.logansquare.ParameterizedType;
import com.quaronia.common.data.jsonpojo.TypedResponsePojo;
import com.quaronia.gokudeli.pay.data.PayTypeData;

/**
 * Type token for a TypedResponsePojo that wraps PayTypeData, used when LoganSquare parses
 * generics.
 */
public final class PayTypeResponseType extends ParameterizedType<TypedResponsePojo<PayTypeData>> {
}
