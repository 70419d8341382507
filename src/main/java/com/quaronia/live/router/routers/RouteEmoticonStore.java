/*
 * Turns an emoticon-store link into an intent for the emoticon store screen, with no extras and no
 * exception handling.
 */
package com.quaronia.live.router.routers;

import android.content.Intent;
import android.net.Uri;

import com.quaronia.live.chat.activity.NiceChatEmoticonStoreActivity_;
import com.quaronia.router.core.Route;

import unnamed.RouteHandler;

@Route("/emoticon_store$")
public class RouteEmoticonStore extends RouteHandler {

    @Override
    public Intent handle(Uri uri) {
        return NiceChatEmoticonStoreActivity_.intent(listener.getContext()).get();
    }
}
