/*
 * Returns to MainActivity_ on tab 1 for a /discover link; CLEAR_TOP with SINGLE_TOP reuses a
 * running MainActivity_ and closes screens above it instead of stacking a new one.
 */
package com.quaronia.live.router.routers;

import android.content.Intent;
import android.net.Uri;

import com.quaronia.live.activities.MainActivity_;
import com.quaronia.router.core.Route;

import unnamed.RouteHandler;

@Route("/discover")
public class RouterDiscover extends RouteHandler {
    @Override
    public Intent handle(Uri uri) {
        try {
            return MainActivity_.intent(this.listener.getContext())
                    .flags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP)
                    .tabIndex(1).get();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
