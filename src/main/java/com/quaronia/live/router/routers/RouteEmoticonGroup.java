/*
 * Opens the emoticon group detail screen for the group_id in the query; buildEmoticonGroupIntent
 * can also be called directly with a context.
 */
package com.quaronia.live.router.routers;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.quaronia.live.chat.activity.NiceChatEmoticonGroupDetailActivity_;
import com.quaronia.router.core.Route;

import unnamed.RouteHandler;

@Route("/emoticon_group")
public class RouteEmoticonGroup extends RouteHandler {
    @Override
    public Intent handle(Uri uri) {
        String groupId = uri.getQueryParameter("group_id");
        return buildEmoticonGroupIntent(listener.getContext(), groupId);
    }

    public static Intent buildEmoticonGroupIntent(Context context, String groupId) {
        // Long.valueOf throws on a missing or non-numeric group_id, and nothing here catches it.
        return NiceChatEmoticonGroupDetailActivity_.intent(context).groupId(Long.valueOf(groupId)).get();
    }
}
