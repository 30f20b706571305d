package com.quaronia.gokudeli.data.events;

/**
 * 取消选新用户选择界面
 */
public class DismissSelectEvent {
}
