/*
 * Type token whose generic superclass records TypedResponsePojo<InviteCodeData>, so LoganSquare
 * can parse the full generic type.
 */
package unnamed;

import com.bluelinelabs.logansquare.ParameterizedType;
import com.quaronia.common.data.jsonpojo.TypedResponsePojo;
import com.quaronia.gokudeli.activities.data.InviteCodeData;

public final class InviteCodeResponseType extends ParameterizedType<TypedResponsePojo<InviteCodeData>> {}
