/*
 * Carries a tab's index and name, both given when the object is constructed.
 */
package com.quaronia.gokudeli.data.events;

public class ShowHomeSelectTabEvent {
    public int tabIndex;
    public String tabName;

    public ShowHomeSelectTabEvent(int index, String tabName) {
        this.tabIndex = index;
        this.tabName = tabName;
    }
}
