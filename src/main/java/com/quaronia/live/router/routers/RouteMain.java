/*
 * Routes the root path to the main activity with clear-top and single-top flags. An existing main
 * instance is brought forward and the activities above it are removed, rather than a second copy
 * being stacked.
 */
package com.quaronia.live.router.routers;

import android.content.Intent;
import android.net.Uri;

import com.quaronia.live.activities.MainActivity_;
import com.quaronia.router.core.Route;

import unnamed.RouteHandler;

/**
 * 主界面
 */
@Route("/$")
public class RouteMain extends RouteHandler {
    @Override
    public Intent handle(Uri data) {
        try {
            return MainActivity_.intent(listener.getContext())
                    .flags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP)
                    .get();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }
}
