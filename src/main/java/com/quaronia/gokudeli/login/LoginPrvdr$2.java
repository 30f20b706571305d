/*
 * Unwraps a parsed API response into its LoginData payload when the response code is zero, and
 * throws an exception for any other code.
 */
package com.quaronia.gokudeli.login;

import com.bluelinelabs.logansquare.ParameterizedType;
import com.quaronia.common.data.jsonpojo.BaseResponsePojo;
import com.quaronia.common.data.jsonpojo.TypedResponsePojo;
import com.quaronia.common.data.listeners.RxApiTaskListener;
import com.quaronia.gokudeli.login.data.LoginData;

public final class LoginPrvdr$2 extends RxApiTaskListener<LoginData, BaseResponsePojo> {
    public LoginPrvdr$2(ParameterizedType parameterizedType) {
        super(parameterizedType);
    }

    @Override
    public final LoginData onTransform(BaseResponsePojo resp) throws Throwable {
        // The response must be a TypedResponsePojo, or this cast throws ClassCastException.
        TypedResponsePojo typedResp = (TypedResponsePojo) resp;
        if (typedResp.code == 0) {
            return (LoginData) typedResp.data;
        }
        // The message is the bare code, so code 3 gives "3".
        throw new Exception(String.valueOf(typedResp.code));
    }
}
