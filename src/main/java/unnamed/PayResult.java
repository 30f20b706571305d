/*
 * Reads the result map returned by the Alipay SDK into resultStatus, result and memo. Each stays
 * null when its key is absent or the map is null, and toString prints all three.
 */
package unnamed;

import android.text.TextUtils;

import java.util.Map;
import java.util.Set;

public final class PayResult {

	public String resultStatus;
	private String result;
	private String memo;

	public PayResult(Map<String, String> rawResult) {
		if (rawResult != null) {
			Set<String> keys = rawResult.keySet();
			for (String key : keys) {
				if (TextUtils.equals(key, "resultStatus")) {
					resultStatus = rawResult.get(key);
				} else if (TextUtils.equals(key, "result")) {
					result = rawResult.get(key);
				} else if (TextUtils.equals(key, "memo")) {
					memo = rawResult.get(key);
				}
			}
		}
	}

	@Override
	public final String toString() {
		return "resultStatus={" + resultStatus + "};memo={" + memo
				+ "};result={" + result + "}";
	}
}
