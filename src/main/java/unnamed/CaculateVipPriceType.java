/*
 * Type token for TypedResponsePojo<CaculateVipPriceData>, so LoganSquare keeps the generic
 * argument at runtime despite erasure.
 */
package unnamed;

import com.bluelinelabs.logansquare.ParameterizedType;
import com.quaronia.common.data.jsonpojo.TypedResponsePojo;
import com.quaronia.gokudeli.vip.data.CaculateVipPriceData;

public final class CaculateVipPriceType
		extends ParameterizedType<TypedResponsePojo<CaculateVipPriceData>> {
}
