/*
 * Subclass that captures the generic type TypedResponsePojo<AreaListData> so area-list JSON parses
 * into it.
 */
package unnamed;

import com.bluelinelabs.logansquare.ParameterizedType;
import com.quaronia.common.data.jsonpojo.TypedResponsePojo;
import com.quaronia.gokudeli.main.home.data.AreaListData;

public final class AreaListType extends ParameterizedType<TypedResponsePojo<AreaListData>> {
}
