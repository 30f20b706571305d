/*
 * Holds the new area string, which the constructor stores without any check.
 */
package com.quaronia.gokudeli.data.events;

/**
 * 通知首页修改 area
 */
public class UpdateHomeAreaEvent {
    public String area;

    public UpdateHomeAreaEvent(String area) {
        this.area = area;
    }
}
