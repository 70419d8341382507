/*
 * Opens the web view activity with the url query value copied into the "url" extra. The value is
 * passed as read, so a missing url puts null into the extra rather than stopping the route.
 */
package com.quaronia.live.router.routers;

import android.content.Intent;
import android.net.Uri;

import com.quaronia.live.activities.WebViewActivityV2;
import com.quaronia.router.core.Route;

import unnamed.RouteHandler;

@Route("/openweb")
public class RouteOpenWeb extends RouteHandler {
    @Override
    public Intent handle(Uri data) {
        try {
            Intent intent = new Intent();
            String url = data.getQueryParameter("url");
            intent.putExtra("url", url);
            intent.setClass(this.listener.getContext(), WebViewActivityV2.class);
            return intent;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }
}
