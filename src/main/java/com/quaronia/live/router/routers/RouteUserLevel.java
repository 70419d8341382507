/*
 * Maps the /user_level_detail link to a plain intent for UserLevelActivity, built from the
 * listener's context; query parameters are ignored.
 */
package com.quaronia.live.router.routers;

import android.content.Intent;
import android.net.Uri;

import com.quaronia.live.user.userlevel.ui.UserLevelActivity;
import com.quaronia.router.core.Route;

import unnamed.RouteHandler;

@Route("/user_level_detail$")
public class RouteUserLevel extends RouteHandler {
    @Override
    public Intent handle(Uri uri) {
        return new Intent(this.listener.getContext(), UserLevelActivity.class);
    }
}
