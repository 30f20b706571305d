package com.quaronia.gokudeli.data.events;

/**
 * 通知图片详情页收起
 */
public class HideMultiImgDetailViewEvent {
}
