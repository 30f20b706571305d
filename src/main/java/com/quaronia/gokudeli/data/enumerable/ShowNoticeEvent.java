package com.quaronia.gokudeli.data.enumerable;

/**
 * 显示通知事件
 */
public class ShowNoticeEvent {
}
