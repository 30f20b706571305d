/*
 * Subclass that captures the generic type TypedResponsePojo<ShopTypeListData> so shop-type JSON
 * parses into it.
 */
package unnamed;

import com.bluelinelabs.logansquare.ParameterizedType;
import com.quaronia.common.data.jsonpojo.TypedResponsePojo;
import com.quaronia.gokudeli.main.home.data.ShopTypeListData;

public final class ShopTypeListType extends ParameterizedType<TypedResponsePojo<ShopTypeListData>> {
}
