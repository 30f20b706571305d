/*
 * Returns the BankListData payload of a typed API response. Both onTransform overloads cast the
 * input and share one unwrap helper, so their results match.
 */
package com.quaronia.gokudeli.pay;

import com.bluelinelabs.logansquare.ParameterizedType;
import com.quaronia.common.data.jsonpojo.BaseResponsePojo;
import com.quaronia.common.data.jsonpojo.TypedResponsePojo;
import com.quaronia.common.data.listeners.RxApiTaskListener;

public final class PayPrvdr$8 extends RxApiTaskListener {
    public PayPrvdr$8(ParameterizedType parameterizedType) {
        super(parameterizedType);
    }

    @Override
    public final Object onTransform(BaseResponsePojo data) throws Throwable {
        return unwrapBankList((TypedResponsePojo<BankListData>) data);
    }

    @Override
    public final Object onTransform(Object data) throws Throwable {
        return unwrapBankList((TypedResponsePojo<BankListData>) data);
    }

    /**
     * A code other than 0 throws an Exception, so code 2 reads "Error code 2". On success the
     * payload is returned as stored, which can be null.
     */
    private static BankListData unwrapBankList(TypedResponsePojo<BankListData> data) throws Throwable {
        if (data.code != 0) {
            throw new Exception("Error code " + data.code);
        }

        BankListData bankListData = data.data;
        return bankListData;
    }
}
