/*
 * Turns dated availability entries, passed in as an extra, into per-month calendar pages shown in
 * a RecyclerView. A first pass groups consecutive entries into CalendarMonth objects that hold
 * their day numbers and availability strings. A second pass expands each month into CalendarDay
 * cells, padded at the front to line up with the weekday, and both lists go to MonthTimeAdapter.
 */
package com.quaronia.gokudeli.shopdetail;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.quaronia.gokudeli.R;
import com.quaronia.gokudeli.base.activities.TitledActivity;
import com.quaronia.gokudeli.shopdetail.data.TimeData;
import com.quaronia.gokudeli.ui.calendarview.adapter.MonthTimeAdapter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

import unnamed.ErrorReporter;
import unnamed.CalendarDay;
import unnamed.CalendarMonth;

@EActivity
public class ConsumeTimeActivity extends TitledActivity {

    @ViewById
    RecyclerView recyclerView;

    @Extra
    ArrayList<TimeData.CalendarList> calendarLists;

    private ArrayList<CalendarMonth> months = new ArrayList<>();
    private MonthTimeAdapter adapter;

    @AfterViews
    protected final void updateCurrentPage() {
        setCenterTitle(R.string.consume_time);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        try {
            int size = calendarLists.size();
            int currentYear = 0;
            int currentMonth = 0;
            List<String> monthList = new ArrayList<>();
            List<String> days = new ArrayList<>();
            for (int i = 0; i < size; ++i) {
                TimeData.CalendarList calendar = calendarLists.get(i);
                // dataTime is split on hyphens into year, month and day; a missing part or a
                // non-number throws and is reported below.
                String[] arrays = calendar.dataTime.split("-");
                int year = Integer.parseInt(arrays[0]);
                int month = Integer.parseInt(arrays[1]);
                // Grouping compares each entry only with the one before it, so entries must arrive
                // sorted. For example, days 3 and 10 of one month followed by day 1 of the next
                // give two CalendarMonth objects, with days [3, 10] and [1].
                if (currentYear == year) {
                    if (month != currentMonth) {
                        monthList.clear();
                        monthList.add(calendar.available);
                        days.clear();
                        days.add(arrays[2]);
                        // A CalendarMonth is created from its first entry, so its day is the first
                        // listed day, not the first of the month.
                        months.add(new CalendarMonth(year, month, Integer.parseInt(arrays[2])));
                        months.get(months.size() - 1).setAvailables(monthList);
                        months.get(months.size() - 1).setDays(days);
                        currentMonth = month;
                    } else {
                        monthList.add(calendar.available);
                        days.add(arrays[2]);
                        months.get(months.size() - 1).setAvailables(monthList);
                        months.get(months.size() - 1).setDays(days);
                    }
                } else {
                    currentYear = year;
                    currentMonth = month;
                    monthList.clear();
                    monthList.add(calendar.available);
                    days.clear();
                    days.add(arrays[2]);
                    months.add(new CalendarMonth(year, month, Integer.parseInt(arrays[2])));
                    months.get(months.size() - 1).setAvailables(monthList);
                    months.get(months.size() - 1).setDays(days);
                }
            }
            final int MONTHS = months.size();
            Calendar calendar;
            List<ArrayList<CalendarDay>> monthSize = new ArrayList<>();
            int currentDay;
            ArrayList<CalendarDay> currentMonthList;
            CalendarMonth currentCalendarDay;
            for (int m = 0; m < MONTHS; ++m) {
                currentCalendarDay = months.get(m);
                calendar = Calendar.getInstance();
                calendar.set(Calendar.YEAR, currentCalendarDay.year);
                // Calendar months count from zero, hence the minus one.
                calendar.set(Calendar.MONTH, currentCalendarDay.month - 1);
                calendar.set(Calendar.DATE, currentCalendarDay.day);
                // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday. If the first listed day is
                // a Wednesday, it is 4, giving 3 placeholder cells before that day.
                currentDay = calendar.get(Calendar.DAY_OF_WEEK);
                currentMonthList = new ArrayList<>();
                // Leading placeholders so the first day lands on its weekday column
                for (int month = 0; month < currentDay - 1; month++) {
                    // Placeholders carry day 0 and are never available.
                    currentMonthList.add(new CalendarDay(
                        0, currentCalendarDay.month, currentCalendarDay.year,
                        m, false, currentDay)
                    );
                }
                for (int month = 0; month < currentCalendarDay.availables.size(); month++) {
                    // Listed days are added in input order, and each is marked available only when
                    // its string is exactly "yes".
                    currentMonthList.add(new CalendarDay(
                        Integer.parseInt(currentCalendarDay.days.get(month)),
                        currentCalendarDay.month, currentCalendarDay.year, m,
                        "yes".equals(currentCalendarDay.availables.get(month)), currentDay)
                    );
                }
                monthSize.add(currentMonthList);
            }
            adapter = new MonthTimeAdapter(months, monthSize, this, 0);
            recyclerView.setAdapter(adapter);
        } catch (Exception e) {
            ErrorReporter.report(e);
        }
    }
}
