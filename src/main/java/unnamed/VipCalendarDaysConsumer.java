/*
 * Marks already-bought days as unselectable. It collects the dataTime strings from the reply,
 * formats every CalendarDay in the activity's month lists the same way and disables matches. Then
 * it gives the bought list to the adapter, redraws and hides the progress dialog.
 */
package unnamed;

import io.reactivex.functions.Consumer;

import com.quaronia.gokudeli.vip.SelectVipDateActivity;
import com.quaronia.gokudeli.vip.data.VipCardTimeData;

import java.util.ArrayList;
import java.util.List;

public final class VipCalendarDaysConsumer implements Consumer {
  private final SelectVipDateActivity activity;

  public VipCalendarDaysConsumer(SelectVipDateActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void accept(Object _data) {
    SelectVipDateActivity activity = this.activity;
    VipCardTimeData data = (VipCardTimeData) _data;
    try {
      List<VipCardTimeData.CalendarBean> beans = data.calendar;
      List<String> dataTimes = new ArrayList<>();
      for (int i = 0; i < beans.size(); i++) {
        dataTimes.add(beans.get(i).dataTime);
      }
      for (int i = 0; i < activity.days.size(); i++) {
        ArrayList<CalendarDay> calendarDays = activity.days.get(i);
        for (int j = 0; j < calendarDays.size(); j++) {
          CalendarDay day = calendarDays.get(j);
          // Month and day are zero-padded to two digits to match dataTime: month 3 and day 7 give
          // "<year>-03-07".
          String month = day.month < 10 ? "0" + day.month : "" + day.month;
          String dayNumber = day.day < 10 ? "0" + day.day : "" + day.day;
          String str = day.year + "-" + month + "-" + dayNumber;
          if (dataTimes.contains(str)) { //购买过
            day.enabled = false;
          }
        }
      }
      activity.adapter.setAlreadyBuyDays(data.calendar);
      activity.adapter.notifyDataSetChanged();
      activity.hideProgressDialog();
    } catch (Exception e) {
      // On any exception the remaining steps, including hideProgressDialog, are skipped and the
      // error is reported.
      ErrorReporter.report(e);
    }
  }

}
