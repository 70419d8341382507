/*
 * Maps the new-friends route to the generated intent builder for the new-friends activity,
 * ignoring the URI's query values and returning null if building throws.
 */
package com.quaronia.live.router.routers;

import android.content.Intent;
import android.net.Uri;

import com.quaronia.live.activities.NewFriendsActivity_;
import com.quaronia.router.core.Route;

import unnamed.RouteHandler;

/**
 * 好友界面
 */
@Route("/new_friends$")
public class RouteNewFriend extends RouteHandler {
    @Override
    public Intent handle(Uri data) {
        try {
            return NewFriendsActivity_.intent(this.listener.getContext()).get();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }
}
