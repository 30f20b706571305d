/*
 * Registers the app with the WeChat OpenSDK on any broadcast it receives: an IWXAPI is created
 * with a null app id, then registerApp is called with the fixed id string.
 */
package com.quaronia.gokudeli.base.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 将app id注册到微信
 * 
 */
public class WechatAppRegisterReceiver extends BroadcastReceiver {

    @Override
    public void onReceive( Context context, Intent intent ) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, null);
        api.registerApp("YOUR_WECHAT_APP_ID");
    }

}
