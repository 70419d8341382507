/*
 * Turns an emoticon-manage link into an intent for the emoticon management screen, with no extras
 * and no exception handling.
 */
package com.quaronia.live.router.routers;

import android.content.Intent;
import android.net.Uri;

import com.quaronia.live.chat.activity.NiceChatEmoticonManageActivity_;
import com.quaronia.router.core.Route;

import unnamed.RouteHandler;

@Route("/emoticon_manage")
public class RouteEmoticonManage extends RouteHandler {

    @Override
    public Intent handle(Uri uri) {
        return NiceChatEmoticonManageActivity_.intent(listener.getContext()).get();
    }
}
