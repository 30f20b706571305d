/*
 * Unwraps a TypedResponsePojo<InviteCodeData> for the RxApiTaskListener pipeline. Both onTransform
 * overloads cast their argument and hand it to one helper, which either returns the payload or
 * throws.
 */
package unnamed;

import com.bluelinelabs.logansquare.ParameterizedType;
import com.quaronia.common.data.jsonpojo.BaseResponsePojo;
import com.quaronia.common.data.jsonpojo.TypedResponsePojo;
import com.quaronia.common.data.listeners.RxApiTaskListener;
import com.quaronia.gokudeli.activities.data.InviteCodeData;

public final class InviteCodeApiListener extends RxApiTaskListener {

  public InviteCodeApiListener(ParameterizedType parameterizedType) {
    super(parameterizedType);
  }

  @Override
  public final Object onTransform(BaseResponsePojo baseResponsePojo) throws Throwable {
    // The cast is unchecked, so an argument that is not a TypedResponsePojo throws
    // ClassCastException here.
    return extractInviteCodeData((TypedResponsePojo) baseResponsePojo);
  }

  @Override
  public final Object onTransform(Object obj) throws Throwable {
    return extractInviteCodeData((TypedResponsePojo) obj);
  }

  private static InviteCodeData extractInviteCodeData(TypedResponsePojo<InviteCodeData> typedResponsePojo) throws Throwable {
    // Only code 0 succeeds, and data is returned as stored, even if null; code 7, for example,
    // throws Exception("Error code 7").
    if (typedResponsePojo.code == 0) {
      return typedResponsePojo.data;
    }
    StringBuilder sb = new StringBuilder("Error code ");
    sb.append(typedResponsePojo.code);
    throw new Exception(sb.toString());
  }
}
