/*
 * Subclass that captures the generic type TypedResponsePojo<HomeBannerData> so banner JSON parses
 * into it.
 */
package unnamed;

import com.bluelinelabs.logansquare.ParameterizedType;
import com.quaronia.common.data.jsonpojo.TypedResponsePojo;
import com.quaronia.gokudeli.main.home.data.HomeBannerData;

public final class HomeBannerType extends ParameterizedType<TypedResponsePojo<HomeBannerData>> {
}
