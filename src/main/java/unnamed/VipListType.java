/*
 * Type token for TypedResponsePojo<VipListData>, keeping the generic argument at runtime.
 */
package unnamed;

import com.bluelinelabs.logansquare.ParameterizedType;
import com.quaronia.common.data.jsonpojo.TypedResponsePojo;
import com.quaronia.gokudeli.vip.data.VipListData;

public final class VipListType
		extends ParameterizedType<TypedResponsePojo<VipListData>> {
}
