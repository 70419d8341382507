/*
 * Maps /user_medal_list to UserMedalListActivity and passes the uid query parameter through as a
 * string, which is null when the link omits it.
 */
package com.quaronia.live.router.routers;

import android.content.Intent;
import android.net.Uri;

import com.quaronia.live.medal.UserMedalListActivity;
import com.quaronia.router.core.Route;

import unnamed.RouteHandler;

@Route("/user_medal_list$")
public class RouteUserMedalList extends RouteHandler {
    @Override
    public Intent handle(Uri uri) {
        String uid;
        // If reading the query throws, the error is logged and no screen opens.
        try {
            uid = uri.getQueryParameter("uid");
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return UserMedalListActivity.Companion.createIntent(this.listener.getContext(),uid);
    }
}
