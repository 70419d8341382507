/*
 * Opens the list of a user's live broadcasts for the uid and user_name query parameters; a missing
 * or non-numeric uid makes Long.parseLong throw, and the handler then returns null.
 */
package com.quaronia.live.router.routers;

import android.content.Intent;
import android.net.Uri;

import com.quaronia.live.data.enumerable.User;
import com.quaronia.live.live.activities.PubLiveListActivity_;
import com.quaronia.router.core.Route;

import unnamed.RouteHandler;

@Route(value = "/user_live_profile$")
public class RouteUserLiveProfile extends RouteHandler {

    @Override
    public Intent handle(Uri uri) {
        try {
            String uid = uri.getQueryParameter("uid");
            String uname = uri.getQueryParameter("user_name");
            User user = new User();
            user.setUid(Long.parseLong(uid));
            // user_name is not checked, so the name may be null.
            user.name = uname;
            return PubLiveListActivity_.intent(listener.getContext()).user(user).get();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
