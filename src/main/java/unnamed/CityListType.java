/*
 * Subclass that captures the generic type TypedResponsePojo<CityListData> so city-list JSON parses
 * into it.
 */
package unnamed;

import com.bluelinelabs.logansquare.ParameterizedType;
import com.quaronia.common.data.jsonpojo.TypedResponsePojo;
import com.quaronia.gokudeli.main.home.data.CityListData;

final class CityListType extends ParameterizedType<TypedResponsePojo<CityListData>> {
}
