package unnamed;

import com.bluelinelabs.logansquare.ParameterizedType;
import com.quaronia.common.data.jsonpojo.TypedResponsePojo;
import com.quaronia.gokudeli.shopdetail.data.ShopDetailData;

/**
 * Type token so LoganSquare parses the package/detail "data" as ShopDetailData.
 */
public final class DetailParser extends ParameterizedType<TypedResponsePojo<ShopDetailData>> {
}
