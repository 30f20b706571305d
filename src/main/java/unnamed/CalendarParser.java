package unnamed;

import com.bluelinelabs.logansquare.ParameterizedType;
import com.quaronia.gokudeli.shopdetail.data.TimeData;

/**
 * Type token for the package/calendar response, which TimeData maps whole.
 */
public final class CalendarParser extends ParameterizedType<TimeData> {
}
