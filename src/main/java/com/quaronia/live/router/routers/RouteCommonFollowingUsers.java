/*
 * Opens the related-user list with type 3 for the uid and gender given in the query.
 */
package com.quaronia.live.router.routers;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.quaronia.live.activities.RelatedUserActivity_;
import com.quaronia.live.data.enumerable.User;
import com.quaronia.router.core.Route;

import unnamed.RouteHandler;

@Route("/social/taFollowingUsers$")
public class RouteCommonFollowingUsers extends RouteHandler {
    @Override
    public Intent handle(Uri uri) {
        User user = new User();
        // No try surrounds this: a missing or non-numeric uid makes parseLong throw out of handle.
        user.setUid(Long.parseLong(RouteHandler.getQueryParameterValue(uri, "uid")));
        user.gender = RouteHandler.getQueryParameterValue(uri, "gender");
        return buildRelatedUsersIntent(listener.getContext(), user);
    }

    public static Intent buildRelatedUsersIntent(Context context, User user) {
        // Uses the application context, as RouteCommonTag does, and differs from it only in the
        // type value.
        return RelatedUserActivity_.intent(context.getApplicationContext())
                .uid(user.uid).gender(user.gender).type(3).get();
    }
}
