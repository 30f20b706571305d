/*
 * Unwraps a TypedResponsePojo<InviteFriendData> for the RxApiTaskListener pipeline. Both
 * onTransform overloads cast their input and defer to one helper, which either returns the payload
 * or throws.
 */
package unnamed;

import com.bluelinelabs.logansquare.ParameterizedType;
import com.quaronia.common.data.jsonpojo.BaseResponsePojo;
import com.quaronia.common.data.jsonpojo.TypedResponsePojo;
import com.quaronia.common.data.listeners.RxApiTaskListener;
import com.quaronia.gokudeli.activities.data.InviteFriendData;

public final class InviteFriendApiListener extends RxApiTaskListener {

  public InviteFriendApiListener(ParameterizedType parameterizedType) {
    super(parameterizedType);
  }

  @Override
  public final Object onTransform(BaseResponsePojo baseResponsePojo) throws Throwable {
    // The cast is unchecked, so any other argument type fails here with ClassCastException.
    return extractInviteFriendData((TypedResponsePojo) baseResponsePojo);
  }

  @Override
  public final Object onTransform(Object obj) throws Throwable {
    return extractInviteFriendData((TypedResponsePojo) obj);
  }

  private static InviteFriendData extractInviteFriendData(TypedResponsePojo<InviteFriendData> typedResponsePojo) throws Throwable {
    // Code 0 returns data unchanged, even if null. Any other value, such as 12, throws
    // Exception("Error code 12"), so the transform fails instead of producing data.
    if (typedResponsePojo.code == 0) {
      return typedResponsePojo.data;
    }
    StringBuilder sb = new StringBuilder("Error code ");
    sb.append(typedResponsePojo.code);
    throw new Exception(sb.toString());
  }
}
