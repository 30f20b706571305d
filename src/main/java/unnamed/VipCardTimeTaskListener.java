/*
 * Unwraps VIP card time data from a typed API response. Both onTransform overloads cast their
 * argument to TypedResponsePojo and pass it to one helper. The helper returns the VipCardTimeData
 * payload when code is 0 and otherwise throws an exception naming the code, which errors the
 * stream.
 */
package unnamed;

import com.bluelinelabs.logansquare.ParameterizedType;
import com.quaronia.common.data.jsonpojo.BaseResponsePojo;
import com.quaronia.common.data.jsonpojo.TypedResponsePojo;
import com.quaronia.common.data.listeners.RxApiTaskListener;
import com.quaronia.gokudeli.vip.data.VipCardTimeData;

public final class VipCardTimeTaskListener
		extends RxApiTaskListener {
	public VipCardTimeTaskListener(ParameterizedType parameterizedType) {
		super(parameterizedType);
	}

	/**
	 * A non-TypedResponsePojo argument fails earlier, with ClassCastException, in either overload.
	 */
	private static VipCardTimeData unwrapVipCardTimeData(TypedResponsePojo typedResponsePojo) throws Throwable {
		if (typedResponsePojo.code != 0) {
			throw new Exception("Error code " + typedResponsePojo.code);
		}
		return (VipCardTimeData) typedResponsePojo.data;
	}

	@Override
	public final Object onTransform(BaseResponsePojo baseResponsePojo) throws Throwable {
		return VipCardTimeTaskListener.unwrapVipCardTimeData((TypedResponsePojo) baseResponsePojo);
	}

	@Override
	public final Object onTransform(Object object) throws Throwable {
		return VipCardTimeTaskListener.unwrapVipCardTimeData((TypedResponsePojo) object);
	}
}
