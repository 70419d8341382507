/*
 * Opens the medal pavilion on a tab taken from tab_index. A missing or non-numeric value is caught
 * and leaves tab 0. Unlike most routes here, building the intent itself is not wrapped in a try
 * block.
 */
package com.quaronia.live.router.routers;

import android.content.Intent;
import android.net.Uri;

import com.quaronia.live.medal.MedalPavilionActivity;
import com.quaronia.router.core.Route;

import unnamed.RouteHandler;

@Route("/medal_pavilion$")
public class RouteMedalPavilion extends RouteHandler {
    @Override
    public Intent handle(Uri data) {
        int tabIndex = 0;
        try {
            tabIndex = Integer.parseInt(data.getQueryParameter("tab_index"));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return MedalPavilionActivity.Companion.createIntent(listener.getContext(), tabIndex);
    }
}
