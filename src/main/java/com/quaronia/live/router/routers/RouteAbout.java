/*
 * Turns an about link into an intent for the about screen, with a check-update flag read from the
 * check_update query parameter.
 */
package com.quaronia.live.router.routers;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.quaronia.live.settings.activities.AboutNiceActivity_;
import com.quaronia.router.core.Route;

import unnamed.RouteHandler;

@Route("/about$")
public class RouteAbout extends RouteHandler {

    @Override
    public Intent handle(Uri uri) {
        boolean hasUpdate = false;
        try {
            String checkUpdate = RouteHandler.getQueryParameterValue(uri, "check_update");
            // The emptiness test guards the equals call; only the exact value "yes" sets the flag,
            // so "no" or "YES" leave it false.
            if (!TextUtils.isEmpty(RouteHandler.getQueryParameterValue(uri, "check_update"))) {
                hasUpdate = checkUpdate.equals("yes");
            }
        } catch (Exception e) {
            // A failure while reading the parameter just leaves hasUpdate false.
            e.printStackTrace();
        }
        try {
            return AboutNiceActivity_.intent(listener.getContext()).checkUpdate(hasUpdate).get();
        } catch (Exception e) {
            e.printStackTrace();
            // Returns null when the intent cannot be built, instead of throwing.
            return null;
        }
    }
}
