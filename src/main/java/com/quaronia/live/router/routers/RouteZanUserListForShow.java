/*
 * Turns a show_like_users URI into an intent for the praised-user list. It passes the show_id
 * query value as a long and a live-replay flag taken from the URI.
 */
package com.quaronia.live.router.routers;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.quaronia.live.activities.PraisedUserListActivity_;
import com.quaronia.router.core.Route;

import unnamed.RouteHandler;

@Route("/show_like_users$")
public class RouteZanUserListForShow extends RouteHandler {
    @Override
    public Intent handle(Uri uri) {
        String showId = uri.getQueryParameter("show_id");
        boolean isFromLiveReplay = false;
        try {
            String nIsFromLiveReplay = uri.getQueryParameter("isFromLiveReplay");
            // Only a case-insensitive "true" sets the flag; an absent, empty or other value leaves
            // it false.
            if (!TextUtils.isEmpty(nIsFromLiveReplay) && nIsFromLiveReplay.equalsIgnoreCase("true")) {
                isFromLiveReplay = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A missing or non-numeric show_id makes parseLong throw, which yields null instead of an
        // intent.
        try {
            return PraisedUserListActivity_.intent(listener.getContext()).
                    sid(Long.parseLong(showId)).
                    isFromLiveReplay(isFromLiveReplay).
                    get();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
