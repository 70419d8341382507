/*
 * Turns a collect link into an intent for the main screen with no extras, and returns null if
 * building it fails.
 */
package com.quaronia.live.router.routers;

import android.content.Intent;
import android.net.Uri;

import com.quaronia.live.activities.MainActivity_;
import com.quaronia.router.core.Route;

import unnamed.RouteHandler;

@Route("/collect")
public class RouteCollect extends RouteHandler {
    @Override
    public Intent handle(Uri uri) {
        try {
            return MainActivity_.intent(listener.getContext()).get();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
