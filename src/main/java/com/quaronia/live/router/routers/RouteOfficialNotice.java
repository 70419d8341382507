/*
 * Handles official_notice routes by ignoring the URI and returning an intent that opens the
 * message activity at index 2, or null when building the intent throws.
 */
package com.quaronia.live.router.routers;

import android.content.Intent;
import android.net.Uri;

import com.quaronia.live.activities.MyMessageActivity_;
import com.quaronia.router.core.Route;

import unnamed.RouteHandler;

@Route("/official_notice$")
public class RouteOfficialNotice extends RouteHandler {
    @Override
    public Intent handle(Uri uri) {
        try {
            return MyMessageActivity_.
                    intent(listener.getContext()).
                    index(2).
                    get();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
