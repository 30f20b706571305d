package unnamed;

import com.bluelinelabs.logansquare.ParameterizedType;
import com.quaronia.common.data.jsonpojo.BaseResponsePojo;
import com.quaronia.common.data.listeners.RxApiTaskListener;
import com.quaronia.gokudeli.shopdetail.data.TimeData;

import java.util.ArrayList;

/**
 * Unwraps a package/calendar response parsed with CalendarParser into its list of days.
 */
public final class CalendarRequest extends RxApiTaskListener {
    public CalendarRequest(ParameterizedType parser) {
        super(parser);
    }

    @Override
    public final Object onTransform(BaseResponsePojo data) throws Throwable {
        return unwrapCalendarList((TimeData) data);
    }

    @Override
    public final Object onTransform(Object data) throws Throwable {
        return unwrapCalendarList((TimeData) data);
    }

    /**
     * A nonzero code throws; code 0 returns the days, which may be null or empty.
     */
    private static ArrayList<TimeData.CalendarList> unwrapCalendarList(TimeData data) throws Throwable {
        if (data.code != 0) {
            throw new Exception("Error code " + data.code);
        }
        return data.calendarLists;
    }
}
