/*
 * Named subclass that records TypedResponsePojo<ConsumeData> so LoganSquare can read the full
 * generic type at runtime.
 */
package unnamed;

import com.bluelinelabs.logansquare.ParameterizedType;
import com.quaronia.common.data.jsonpojo.TypedResponsePojo;
import com.quaronia.gokudeli.main.order.data.ConsumeData;

public final class ConsumeDataType extends ParameterizedType<TypedResponsePojo<ConsumeData>> {
}
