package unnamed;

import com.bluelinelabs.logansquare.ParameterizedType;
import com.quaronia.common.data.jsonpojo.BaseResponsePojo;
import com.quaronia.common.data.jsonpojo.TypedResponsePojo;
import com.quaronia.common.data.listeners.RxApiTaskListener;
import com.quaronia.gokudeli.login.data.LoginData;

/**
 * Unwraps a login answer (login/mail, and through its subclasses verify and register) into its
 * LoginData. The type token must describe TypedResponsePojo<LoginData>.
 */
public class MailLoginRequest extends RxApiTaskListener {
    public MailLoginRequest(ParameterizedType type) {
        super(type);
    }

    @Override
    public final Object onTransform(BaseResponsePojo response) throws Throwable {
        return extractData((TypedResponsePojo<LoginData>) response);
    }

    @Override
    public final Object onTransform(Object response) throws Throwable {
        return extractData((TypedResponsePojo<LoginData>) response);
    }

    /**
     * Code 0 returns the data; any other code throws with the bare number as message.
     */
    private static LoginData extractData(TypedResponsePojo<LoginData> response) throws Throwable {
        if (response.code == 0) {
            return response.data;
        }
        throw new Exception(String.valueOf(response.code));
    }
}
