/*
 * Unwraps a VIP package list from a typed API response. Both onTransform overloads cast their
 * argument to TypedResponsePojo and pass it to one helper. The helper returns the VipListData
 * payload when code is 0 and otherwise throws an exception naming the code, which errors the
 * stream.
 */
package unnamed;

import com.bluelinelabs.logansquare.ParameterizedType;
import com.quaronia.common.data.jsonpojo.BaseResponsePojo;
import com.quaronia.common.data.jsonpojo.TypedResponsePojo;
import com.quaronia.common.data.listeners.RxApiTaskListener;
import com.quaronia.gokudeli.vip.data.VipListData;

public final class VipListTaskListener
		extends RxApiTaskListener {
	public VipListTaskListener(ParameterizedType parameterizedType) {
		super(parameterizedType);
	}

	/**
	 * Any nonzero code fails, e.g. code -1 gives "Error code -1".
	 */
	private static VipListData unwrapVipListData(TypedResponsePojo typedResponsePojo) throws Throwable {
		if (typedResponsePojo.code != 0) {
			throw new Exception("Error code " + typedResponsePojo.code);
		}
		return (VipListData) typedResponsePojo.data;
	}

	@Override
	public final Object onTransform(BaseResponsePojo baseResponsePojo) throws Throwable {
		return VipListTaskListener.unwrapVipListData((TypedResponsePojo) baseResponsePojo);
	}

	@Override
	public final Object onTransform(Object object) throws Throwable {
		return VipListTaskListener.unwrapVipListData((TypedResponsePojo) object);
	}
}
