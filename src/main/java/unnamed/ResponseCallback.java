/*
 * No-op base callback for start, success with JSON, error and finish; override only the ones
 * needed.
 */
package unnamed;

import org.json.JSONObject;

public class ResponseCallback {

    public void onSuccess(JSONObject json) {
    }

    public void onError(Throwable reason) {
    }

    public void onStart() {
    }

    public void onFinish() {
    }

}
