package unnamed;

import org.greenrobot.eventbus.EventBus;

import android.view.View;

import com.quaronia.gokudeli.R;
import com.quaronia.gokudeli.ui.calendarview.adapter.DayTimeAdapter;
import com.quaronia.gokudeli.ui.calendarview.entity.UpdataCalendar;
import com.quaronia.gokudeli.vip.SelectVipDateActivity;
import com.quaronia.gokudeli.vip.data.VipCardTimeData;

import java.util.Calendar;
import java.util.Locale;

/**
 * A tap on a day of the VIP date picker. A day after a one-day selection becomes its stop day;
 * any other tap starts a new one-day selection there. A stop day that makes the range longer than
 * the card (date change, type 2) or takes in an already bought day is refused with a notice.
 * Every change posts UpdataCalendar, which redraws the picker and prices the range.
 */
public final class DayClickListener implements View.OnClickListener {
    private final DayTimeAdapter adapter;
    private final CalendarDay day;
    private final int position;

    public DayClickListener(DayTimeAdapter adapter, CalendarDay day, int position) {
        this.adapter = adapter;
        this.day = day;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        if (day.day == 0 || !day.enabled) {
            return;
        }
        CalendarDay start = SelectVipDateActivity.startDay, stop = SelectVipDateActivity.stopDay;
        boolean oneDay = start.day > 0 && start.year == stop.year && start.month == stop.month && start.day == stop.day;
        if (oneDay && millis(day) > millis(start)) {
            if (adapter.viewType == 2 && adapter.isBeyondDayGap(millis(start), millis(day))) {
                adapter.showNotice(adapter.context.getString(R.string.tip), adapter.context.getString(R.string.select_vip_day_out_tip));
                return;
            }
            if (boughtWithin(key(start), key(day))) {
                adapter.showNotice(adapter.context.getString(R.string.tip), adapter.context.getString(R.string.already_buy));
                return;
            }
        } else {
            DayTimeAdapter.setSelectedDay(day.year, day.month, day.day, day.time, position, true);
        }
        DayTimeAdapter.setSelectedDay(day.year, day.month, day.day, day.time, position, false);
        EventBus.getDefault().post(new UpdataCalendar());
    }

    private boolean boughtWithin(String from, String to) {
        if (adapter.alreadyBuyDays != null) {
            for (VipCardTimeData.CalendarBean bought : adapter.alreadyBuyDays) {
                if (bought.dataTime != null && bought.dataTime.compareTo(from) >= 0 && bought.dataTime.compareTo(to) <= 0) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The day as yyyy-MM-dd, the form of the bought days' dataTime. */
    private static String key(CalendarDay d) {
        return String.format(Locale.ROOT, "%04d-%02d-%02d", d.year, d.month, d.day);
    }

    private static long millis(CalendarDay d) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(d.year, d.month - 1, d.day);
        return calendar.getTimeInMillis();
    }
}
