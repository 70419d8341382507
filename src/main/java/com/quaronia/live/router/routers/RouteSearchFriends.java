/*
 * Maps the recommend-friends route to an Intent for the friend search activity. The URI's query
 * values are not read, and a failure while building returns null.
 */
package com.quaronia.live.router.routers;

import android.content.Intent;
import android.net.Uri;

import com.quaronia.live.activities.SearchMyFriendsActivity;
import com.quaronia.router.core.Route;

import unnamed.RouteHandler;

/**
 * 好友界面
 */
@Route("/recommend_friends$")

public class RouteSearchFriends extends RouteHandler {
    @Override
    public Intent handle(Uri data) {
        try {
            return new Intent(this.listener.getContext(), SearchMyFriendsActivity.class);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }
}
