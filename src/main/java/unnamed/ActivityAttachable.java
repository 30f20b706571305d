/*
 * Lets an object bind to an activity, unbind later, and receive a response callback.
 */
package unnamed;

import android.app.Activity;

public interface ActivityAttachable {
    void attach(Activity activity);

    void detach();

    void setCallback(ResponseCallback callback);
}
