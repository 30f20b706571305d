/*
 * Holds the new city string, stored unchanged by the only constructor.
 */
package com.quaronia.gokudeli.data.events;

/**
 * 通知首页修改city
 */
public class UpdateHomeCityEvent {
    public String city;

    public UpdateHomeCityEvent(String city) {
        this.city = city;
    }
}
