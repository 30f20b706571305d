/*
 * Passes a JSONObject through unchanged when it has a "code" key; otherwise it throws, which fails
 * the stream.
 */
package unnamed;

import com.quaronia.common.data.listeners.RxJsonTaskListener;

import org.json.JSONObject;

public final class JsonCodeCheckListener
		extends RxJsonTaskListener {
	@Override
	public final Object onTransform(Object object) throws Throwable {
		JSONObject jSONObject = (JSONObject) object;
		if (!jSONObject.has("code")) {
			throw new Exception();
		}
		return jSONObject;
	}
}
