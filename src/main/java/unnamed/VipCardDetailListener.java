/*
 * Unwraps a typed VipCardDetailData response for an RxApiTaskListener built with a
 * ParameterizedType such as VipCardDetailType. Both onTransform overloads cast their input and
 * delegate to one shared check.
 */
package unnamed;

import com.bluelinelabs.logansquare.ParameterizedType;
import com.quaronia.common.data.jsonpojo.BaseResponsePojo;
import com.quaronia.common.data.jsonpojo.TypedResponsePojo;
import com.quaronia.common.data.listeners.RxApiTaskListener;
import com.quaronia.gokudeli.main.order.data.VipCardDetailData;

public final class VipCardDetailListener extends RxApiTaskListener {
    public VipCardDetailListener(ParameterizedType strategy) {
        super(strategy);
    }

    @Override
    public final Object onTransform(BaseResponsePojo typedResponsePojo) throws Throwable {
        return parseVipCardDetail((TypedResponsePojo<VipCardDetailData>) typedResponsePojo);
    }

    @Override
    public final Object onTransform(Object o) throws Throwable {
        return parseVipCardDetail((TypedResponsePojo<VipCardDetailData>) o);
    }

    /**
     * Code 0 returns data as it is. Any other code throws an Exception naming that code; for
     * example, code 4 gives "Error code 4".
     */
    private static VipCardDetailData parseVipCardDetail(TypedResponsePojo<VipCardDetailData> typedResponsePojo) throws Throwable {
        if (typedResponsePojo.code == 0) {
            return typedResponsePojo.data;
        } else {
            throw new Exception("Error code " + typedResponsePojo.code);
        }
    }
}
