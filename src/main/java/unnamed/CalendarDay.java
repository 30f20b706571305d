package unnamed;

/**
 * One cell of a month grid. day 0 is a blank cell before the month's first listed day.
 */
public final class CalendarDay {
    public int day;
    public int month;
    public int year;
    /** Index of the cell's month in the calendar; range checks compare it before day. */
    public int time;
    /** Usable (package calendar) or still free to pick (VIP date picker). */
    public boolean enabled;
    /** Weekday of the month's first listed day, 1 (Sunday) to 7. */
    public int week;
    /** Cell index within its month, set when the day is picked. */
    public int position;

    public CalendarDay(int day, int month, int year, int time, boolean enabled, int week) {
        this.day = day;
        this.month = month;
        this.year = year;
        this.time = time;
        this.enabled = enabled;
        this.week = week;
    }
}
