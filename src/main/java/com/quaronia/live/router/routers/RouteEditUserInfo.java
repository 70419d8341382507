/*
 * Turns an edit-info link into a plain intent for the user-information settings screen, and
 * returns null if that fails.
 */
package com.quaronia.live.router.routers;

import android.content.Intent;
import android.net.Uri;

import com.quaronia.live.settings.activities.SetUserInformationActivity_;
import com.quaronia.router.core.Route;

import unnamed.RouteHandler;

@Route("/editinfo$")
public class RouteEditUserInfo extends RouteHandler {

    @Override
    public Intent handle(Uri uri) {
        try {
            return new Intent(listener.getContext(), SetUserInformationActivity_.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
