/*
 * Subclass that captures RecommendData as the parse type for recommendation responses.
 */
package unnamed;

import com.bluelinelabs.logansquare.ParameterizedType;
import com.quaronia.gokudeli.main.home.data.RecommendData;

public final class RecommendType extends ParameterizedType<RecommendData> {
}
