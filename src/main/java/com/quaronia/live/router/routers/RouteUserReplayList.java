/*
 * Opens a user's live replay list for the uid and uname query parameters, returning null when uid
 * is missing or not a number, because the parse throws inside the try block.
 */
package com.quaronia.live.router.routers;

import android.content.Intent;
import android.net.Uri;

import com.quaronia.live.data.enumerable.User;
import com.quaronia.live.live.activities.LiveReplayListActivity_;
import com.quaronia.router.core.Route;

import unnamed.RouteHandler;

@Route(value = "/user_live_replays$")
public class RouteUserReplayList extends RouteHandler {

    @Override
    public Intent handle(Uri uri) {
        try {
            User user = new User();
            user.setUid(Long.parseLong(uri.getQueryParameter("uid")));
            user.name = uri.getQueryParameter("uname");
            return LiveReplayListActivity_.intent(listener.getContext()).putUser(user).get();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
