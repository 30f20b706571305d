/*
 * Plain holder pairing a string key with any payload object; create() returns an empty instance.
 */
package com.quaronia.common.events;

public class NotificationCenter {
    public String key;
    public Object payload;

    public static NotificationCenter create() {
        return new NotificationCenter();
    }
}
