/*
 * Maps the /earning link to ProfileLiveActivity_, with no extras; all query parameters are
 * ignored.
 */
package com.quaronia.live.router.routers;

import android.content.Intent;
import android.net.Uri;

import com.quaronia.live.coin.activities.ProfileLiveActivity_;
import com.quaronia.router.core.Route;

import unnamed.RouteHandler;

@Route("/earning")
public class RouterMyProfit extends RouteHandler {
    @Override
    public Intent handle(Uri uri) {
        return ProfileLiveActivity_.intent(this.listener.getContext()).get();
    }
}
