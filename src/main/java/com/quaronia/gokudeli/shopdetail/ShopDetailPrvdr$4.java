/*
 * Pulls the calendar list out of a TimeData response. Unlike the typed-payload listeners, the
 * input is cast straight to TimeData, and its own calendarLists field is read.
 */
package com.quaronia.gokudeli.shopdetail;

import com.bluelinelabs.logansquare.ParameterizedType;
import com.quaronia.common.data.jsonpojo.BaseResponsePojo;
import com.quaronia.common.data.listeners.RxApiTaskListener;
import com.quaronia.gokudeli.shopdetail.data.TimeData;

import java.util.ArrayList;

public final class ShopDetailPrvdr$4 extends RxApiTaskListener {
    public ShopDetailPrvdr$4(ParameterizedType parameterizedType) {
        super(parameterizedType);
    }

    @Override
    public final Object onTransform(BaseResponsePojo data) throws Throwable {
        // Input that is not a TimeData fails here with ClassCastException, before any code check
        // runs.
        return unwrapCalendarList((TimeData) data);
    }

    @Override
    public final Object onTransform(Object data) throws Throwable {
        return unwrapCalendarList((TimeData) data);
    }

    /**
     * A nonzero code throws, for example "Error code 1". On success the list field itself is
     * returned, not a copy, so changes by the caller show up in the TimeData object.
     */
    private static ArrayList<TimeData.CalendarList> unwrapCalendarList(TimeData data) throws Throwable {
        if (data.code != 0) {
            throw new Exception("Error code " + data.code);
        }

        ArrayList<TimeData.CalendarList> calendarList = data.calendarLists;
        return calendarList;
    }
}
