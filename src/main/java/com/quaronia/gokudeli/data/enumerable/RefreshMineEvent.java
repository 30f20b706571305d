package com.quaronia.gokudeli.data.enumerable;

/** Tells the Mine tab to redraw its header: type 0 after a login (name, avatar), 1 after a logout. */
public class RefreshMineEvent {
    public final String name;
    public final String avatarUrl;
    public final int type;

    public RefreshMineEvent(String name, String avatarUrl, int type) {
        this.name = name;
        this.avatarUrl = avatarUrl;
        this.type = type;
    }
}
