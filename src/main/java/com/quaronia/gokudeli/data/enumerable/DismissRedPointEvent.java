package com.quaronia.gokudeli.data.enumerable;

/**
 * 消除红点提示用
 */
public class DismissRedPointEvent {
}
