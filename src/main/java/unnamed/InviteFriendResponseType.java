/*
 * Type token that captures TypedResponsePojo<InviteFriendData> in its generic superclass, so
 * LoganSquare can parse that full type.
 */
package unnamed;

import com.bluelinelabs.logansquare.ParameterizedType;
import com.quaronia.common.data.jsonpojo.TypedResponsePojo;
import com.quaronia.gokudeli.activities.data.InviteFriendData;

public final class InviteFriendResponseType extends ParameterizedType<TypedResponsePojo<InviteFriendData>> {}
