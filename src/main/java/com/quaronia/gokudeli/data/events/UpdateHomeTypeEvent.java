/*
 * Holds the new category string, which the constructor stores as given.
 */
package com.quaronia.gokudeli.data.events;

/**
 * 通知首页修改 分类
 */
public class UpdateHomeTypeEvent {
    public String type;

    public UpdateHomeTypeEvent(String type) {
        this.type = type;
    }
}
