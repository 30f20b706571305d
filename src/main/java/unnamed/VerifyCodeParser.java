package unnamed;

import com.bluelinelabs.logansquare.ParameterizedType;
import com.quaronia.common.data.jsonpojo.TypedResponsePojo;
import com.quaronia.gokudeli.login.data.LoginData;

/**
 * Type token so LoganSquare parses the answer's data as LoginData.
 */
public final class VerifyCodeParser extends ParameterizedType<TypedResponsePojo<LoginData>> {
}
