/*
 * Converts queue items to upload strings and back, and supplies upload name and parameters.
 */
package unnamed;

import java.util.List;
import java.util.Map;

public interface LogSerializer<T> {
    List<T> deserialize(String cacheStr);

    List<String> serialize(List<T> list);

    String getName();

    Map<String, String> getParams();
}
