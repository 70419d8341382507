/*
 * Opens the message list screen for a like-notice link, set to the praise type.
 */
package com.quaronia.live.router.routers;

import android.content.Intent;
import android.net.Uri;

import com.quaronia.live.user.msg.MsgListActivity;
import com.quaronia.router.core.Route;

import unnamed.RouteHandler;

@Route("/like_notice$")
public class RouteLikeNotice extends RouteHandler {

    @Override
    public Intent handle(Uri uri) {
        try {
            Intent intent = new Intent(listener.getContext(), MsgListActivity.class);
            // The fixed type "praise" tells the message list which kind of notices to show.
            intent.putExtra("extra_key_type", "praise");
            return intent;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
