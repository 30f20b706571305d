/*
 * Holds a WeChat SDK BaseResp as a single event value, set once through the constructor.
 */
package com.quaronia.gokudeli.login.events;

import com.tencent.mm.opensdk.modelbase.BaseResp;

public class WXShareResultEvent {
    public BaseResp baseResp;
    public WXShareResultEvent(BaseResp baseResp) {this.baseResp = baseResp;}
}
