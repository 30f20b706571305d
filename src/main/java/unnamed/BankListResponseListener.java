/*
 * Turns a typed bank-list API response into its BankListData payload for the reactive chain. Both
 * onTransform overloads cast their input to TypedResponsePojo and share one unwrap step.
 */
package unnamed;

import com.bluelinelabs.logansquare.ParameterizedType;
import com.quaronia.common.data.jsonpojo.BaseResponsePojo;
import com.quaronia.common.data.jsonpojo.TypedResponsePojo;
import com.quaronia.common.data.listeners.RxApiTaskListener;
import com.quaronia.gokudeli.pay.BankListData;

public final class BankListResponseListener extends RxApiTaskListener {
    public BankListResponseListener(ParameterizedType parameterizedType) {
        super(parameterizedType);
    }

    @Override
    public final Object onTransform(BaseResponsePojo obj) throws Throwable {
        return unwrapBankList((TypedResponsePojo) obj);
    }

    @Override
    public final Object onTransform(Object obj) throws Throwable {
        return unwrapBankList((TypedResponsePojo)obj);
    }

    private static BankListData unwrapBankList(TypedResponsePojo<BankListData> pojo) throws Throwable {
        // Any nonzero code fails the stream with an Exception naming it; for example, code 3 gives
        // "Error code 3". Code 0 returns data, which may be null.
        if (pojo.code != 0) {
            throw new Exception("Error code " + pojo.code);
        }
        return pojo.data;
    }
}
