/*
 * Named subclass that records TypedResponsePojo<VipCardDetailData> so LoganSquare can read the
 * full generic type at runtime.
 */
package unnamed;

import com.bluelinelabs.logansquare.ParameterizedType;
import com.quaronia.common.data.jsonpojo.TypedResponsePojo;
import com.quaronia.gokudeli.main.order.data.VipCardDetailData;

public final class VipCardDetailType extends ParameterizedType<TypedResponsePojo<VipCardDetailData>> {
}
