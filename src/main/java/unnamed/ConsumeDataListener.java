/*
 * Unwraps a typed ConsumeData response for an RxApiTaskListener built with a ParameterizedType
 * such as ConsumeDataType. Both onTransform overloads cast their argument and pass it to one
 * shared check, so success and failure are decided in one place.
 */
package unnamed;

import com.bluelinelabs.logansquare.ParameterizedType;
import com.quaronia.common.data.jsonpojo.BaseResponsePojo;
import com.quaronia.common.data.jsonpojo.TypedResponsePojo;
import com.quaronia.common.data.listeners.RxApiTaskListener;
import com.quaronia.gokudeli.main.order.data.ConsumeData;

public final class ConsumeDataListener extends RxApiTaskListener {

    public ConsumeDataListener(ParameterizedType strategy) {
        super(strategy);
    }

    @Override
    public final Object onTransform(BaseResponsePojo typedResponsePojo) throws Throwable {
        return parseConsumeData((TypedResponsePojo<ConsumeData>) typedResponsePojo);
    }

    @Override
    public final Object onTransform(Object o) throws Throwable {
        return parseConsumeData((TypedResponsePojo<ConsumeData>) o);
    }

    /**
     * A code of 0 returns data as it is. Any other code throws an Exception naming that code; for
     * example, code 5 gives "Error code 5".
     */
    private static ConsumeData parseConsumeData(TypedResponsePojo<ConsumeData> typedResponsePojo) throws Throwable {
        if (typedResponsePojo.code == 0) {
            return typedResponsePojo.data;
        } else {
            throw new Exception("Error code " + typedResponsePojo.code);
        }
    }
}
