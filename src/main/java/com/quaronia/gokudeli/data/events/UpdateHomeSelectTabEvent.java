/*
 * Has no constructor, unlike ShowHomeSelectTabEvent, so callers set both public fields directly.
 */
package com.quaronia.gokudeli.data.events;

public class UpdateHomeSelectTabEvent {
    public int tabIndex;
    public String tabName;
}
