package com.quaronia.gokudeli.data.events;

/**
 * 通知会员卡里 新增卡界面数据改变的动画
 */
public class VipDataAnimEvent {
}
