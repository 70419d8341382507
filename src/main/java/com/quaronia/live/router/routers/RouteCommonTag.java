/*
 * Opens the related-user list with type 2 for the uid and gender given in the query.
 */
package com.quaronia.live.router.routers;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.quaronia.live.activities.RelatedUserActivity_;
import com.quaronia.live.data.enumerable.User;
import com.quaronia.router.core.Route;

import unnamed.RouteHandler;

@Route("/tag/commonUserTags$")
public class RouteCommonTag extends RouteHandler {

    public static Intent buildCommonTagIntent(Context context, User user) {
        return RelatedUserActivity_.intent(context.getApplicationContext())
                .uid(user.uid).gender(user.gender).type(2).get();
    }

    @Override
    public Intent handle(Uri uri) {
        User user = new User();
        // No try surrounds this, so a missing or non-numeric uid throws out of handle instead of
        // returning null.
        user.setUid(Long.parseLong(RouteHandler.getQueryParameterValue(uri, "uid")));
        user.gender = RouteHandler.getQueryParameterValue(uri, "gender");
        return buildCommonTagIntent(listener.getContext(), user);
    }
}
