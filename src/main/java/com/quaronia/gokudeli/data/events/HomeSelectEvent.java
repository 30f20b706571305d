package com.quaronia.gokudeli.data.events;

/**
 * A row picked in the home selection dialog: type is the list (0 area, 1 type, 2 city), value the
 * picked id and label the shown name.
 */
public class HomeSelectEvent {
    public String value;
    public int type;
    public String label;

    public HomeSelectEvent(String value, int type, String label) {
        this.value = value;
        this.type = type;
        this.label = label;
    }
}
