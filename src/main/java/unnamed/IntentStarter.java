/*
 * Starts an Intent and exposes the Context used for it.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

public interface IntentStarter {

    void startIntent(Intent intent);

    Context getContext();

}
