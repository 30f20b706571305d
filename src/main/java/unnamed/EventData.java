/*
 * Holds a page name and a Bundle of extras, each set once by the constructor.
 */
package unnamed;

import android.os.Bundle;

public final class EventData {
    final String pageName;
    final Bundle extras;

    EventData(String pageName, Bundle extras) {
        this.pageName = pageName;
        this.extras = extras;
    }
}
