/*
 * Type token for TypedResponsePojo<VipCardTimeData>, keeping the generic argument at runtime.
 */
package unnamed;

import com.bluelinelabs.logansquare.ParameterizedType;
import com.quaronia.common.data.jsonpojo.TypedResponsePojo;
import com.quaronia.gokudeli.vip.data.VipCardTimeData;

public final class VipCardTimeType
		extends ParameterizedType<TypedResponsePojo<VipCardTimeData>> {
}
