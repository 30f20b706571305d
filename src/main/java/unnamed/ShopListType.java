/*
 * Subclass that captures ShopListData as the parse type for shop-list responses.
 */
package unnamed;

import com.bluelinelabs.logansquare.ParameterizedType;
import com.quaronia.gokudeli.main.home.data.ShopListData;

public final class ShopListType extends ParameterizedType<ShopListData> {
}
