/*
 * On any broadcast it receives, creates a WeChat API handle for the context and registers the app
 * with WeChat under a fixed app id string; the intent's action is not checked.
 */
package com.quaronia.live.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信第三方注册app
 */
public class WechatAppRegisterReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // No app id is given to the factory; the id is supplied to registerApp below instead.
        final IWXAPI wxApi = WXAPIFactory.createWXAPI(context, null);

        // 将该app注册到微信
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
    }
}
