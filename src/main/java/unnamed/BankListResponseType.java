package unnamed;

import com.bluelinelabs.logansquare.ParameterizedType;
import com.quaronia.common.data.jsonpojo.TypedResponsePojo;
import com.quaronia.gokudeli.pay.BankListData;

/**
 * Type token for a TypedResponsePojo that wraps BankListData, used when LoganSquare parses
 * generics.
 */
public final class BankListResponseType extends ParameterizedType<TypedResponsePojo<BankListData>> {
}
