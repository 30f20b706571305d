package com.quaronia.common.events;

/**
 * A WeChat auth answer as WXEntryActivity receives it: the code to send to the server, the
 * request's state and its transaction (which tells a login from a bind).
 */
public class WechatLoginCodeEvent {
    public final String code;
    public final String state;
    public final String transaction;

    public WechatLoginCodeEvent(String code, String state, String transaction) {
        this.code = code;
        this.state = state;
        this.transaction = transaction;
    }
}
