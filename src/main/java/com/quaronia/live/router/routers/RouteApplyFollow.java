/*
 * Builds the follow-application screen intent, carrying the current user's uid and the follow_uid
 * taken from the query.
 */
package com.quaronia.live.router.routers;

import android.content.Intent;
import android.net.Uri;

import com.quaronia.live.activities.FollowApplicationActivity_;
import com.quaronia.live.data.enumerable.Me;
import com.quaronia.router.core.Route;

import unnamed.RouteHandler;

@Route("/applyfollow")
public class RouteApplyFollow extends RouteHandler {
    @Override
    public Intent handle(Uri uri) {
        try {
            Intent intent = FollowApplicationActivity_.intent(listener.getContext()).get();
            intent.putExtra("uid", Me.getCurrentUser().uid);
            String followUid = RouteHandler.getQueryParameterValue(uri, "follow_uid");
            // A missing or non-numeric follow_uid makes parseLong throw, so the handler returns
            // null rather than opening the screen without it.
            intent.putExtra("follow_uid", Long.parseLong(followUid));
            return intent;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
