/*
 * Turns a /social/twoDegreeFollowingUsers link into an intent for RelatedUserActivity_. handle
 * copies the uid and gender query parameters into a User, and buildIntent maps that User onto the
 * activity's extras, using the application context.
 */
package com.quaronia.live.router.routers;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.quaronia.live.activities.RelatedUserActivity_;
import com.quaronia.live.data.enumerable.User;
import com.quaronia.router.core.Route;

import unnamed.RouteHandler;

@Route("/social/twoDegreeFollowingUsers$")
public class RouteTwoDegreeUsers extends RouteHandler {
    @Override
    public Intent handle(Uri uri) {
        User data = new User();
        // uid must be present and numeric, otherwise Long.parseLong throws NumberFormatException
        // out of handle.
        data.setUid(Long.parseLong(uri.getQueryParameter("uid")));
        data.gender = uri.getQueryParameter("gender");

        Context context = this.listener.getContext();
        return buildIntent(context, data);
    }
    public static Intent buildIntent(Context context, User user) {
        return RelatedUserActivity_.intent(context.getApplicationContext()).uid(user.uid).gender(user.gender).type(1).get();
    }
}
