/*
 * Opens the message list activity and passes the type query value in the "extra_key_type" extra.
 */
package com.quaronia.live.router.routers;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.quaronia.live.user.msg.MsgListActivity;
import com.quaronia.router.core.Route;

import unnamed.RouteHandler;

/**
 * 消息中心
 */
@Route("/notice_center$")
public class RouteNoticeCenter extends RouteHandler {

    @Override
    public Intent handle(Uri data) {
        try {
            String queryType = data.getQueryParameter("type");
            // An absent or empty type falls back to "system", so both /notice_center and
            // /notice_center?type= open with "system".
            String type = TextUtils.isEmpty(queryType) ? "system" : queryType;
            Intent mIntent = new Intent(this.listener.getContext(), MsgListActivity.class);
            mIntent.putExtra("extra_key_type", type);
            return mIntent;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }
}
