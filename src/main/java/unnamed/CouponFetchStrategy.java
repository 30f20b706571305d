/*
 * Named subclass that records TypedResponsePojo<MyCunponData> so the generic type survives erasure
 * for LoganSquare parsing.
 */
package unnamed;

import com.bluelinelabs.logansquare.ParameterizedType;
import com.quaronia.common.data.jsonpojo.TypedResponsePojo;
import com.quaronia.gokudeli.main.mine.data.MyCunponData;

public final class CouponFetchStrategy extends ParameterizedType<TypedResponsePojo<MyCunponData>> {
}
