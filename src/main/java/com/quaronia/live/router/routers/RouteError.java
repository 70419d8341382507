/*
 * Opens the error screen and passes it the jsonStr query value.
 */
package com.quaronia.live.router.routers;

import android.content.Intent;
import android.net.Uri;

import com.quaronia.live.activities.ErrorActivity_;
import com.quaronia.router.core.Route;

import unnamed.RouteHandler;

@Route("/error$")
public class RouteError extends RouteHandler {
    @Override
    public Intent handle(Uri uri) {
        try {
            Intent intent = ErrorActivity_.intent(listener.getContext()).get();
            // The value is passed unparsed and is null when the parameter is absent.
            intent.putExtra("jsonStr", uri.getQueryParameter("jsonStr"));
            return intent;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
