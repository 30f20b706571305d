package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * A month of a calendar, starting at day. The package calendar also gives, for each listed day
 * number in days, its "yes"/"no" flag at the same index of availables.
 */
public final class CalendarMonth {
    public int year;
    public int month;
    public int day;
    public List<String> availables = new ArrayList<>();
    public List<String> days = new ArrayList<>();

    public CalendarMonth(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    /** Keeps a copy, so the caller may go on filling and clearing its list for the next month. */
    public void setAvailables(List<String> availables) {
        this.availables = new ArrayList<>(availables);
    }

    /** Keeps a copy, as setAvailables does. */
    public void setDays(List<String> days) {
        this.days = new ArrayList<>(days);
    }
}
