/*
 * RxJsonTaskListener whose transform casts its input to JSONObject, so any other input fails with
 * ClassCastException.
 */
package unnamed;

import com.quaronia.common.data.listeners.RxJsonTaskListener;

import org.json.JSONObject;

public final class JsonResponseListener extends RxJsonTaskListener {
  @Override
  public final Object onTransform(Object obj) throws Throwable {
    return (JSONObject) obj;
  }
}
