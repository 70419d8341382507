/*
 * Turns a /call link into an ACTION_DIAL intent, which opens the dialer with the tel parameter
 * filled in rather than placing the call.
 */
package com.quaronia.live.router.routers;

import android.content.Intent;
import android.net.Uri;

import com.quaronia.router.core.Route;

import unnamed.RouteHandler;

@Route("/call$")
public class RouterCall extends RouteHandler {
    @Override
    public Intent handle(Uri uri) {
        String str = uri.getQueryParameter("tel");
        return new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", str, null));
    }
}
