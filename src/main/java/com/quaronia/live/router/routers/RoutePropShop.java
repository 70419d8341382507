/*
 * Routes the prop shop path to a plain Intent for the prop shop activity, printing the stack trace
 * and returning null if construction throws.
 */
package com.quaronia.live.router.routers;

import android.content.Intent;
import android.net.Uri;

import com.quaronia.live.prop.ui.PropShopActivity;
import com.quaronia.router.core.Route;

import unnamed.RouteHandler;

@Route("/prop_shop$")
public class RoutePropShop extends RouteHandler {
    @Override
    public Intent handle(Uri data) {
        try {
            return new Intent(listener.getContext(), PropShopActivity.class);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }
}
