/*
 * Supplies a Context to the route handlers that hold one.
 */
package unnamed;

import android.content.Context;

public interface RouterContextProvider {
    Context getContext();
}
