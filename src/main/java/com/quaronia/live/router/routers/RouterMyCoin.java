/*
 * Opens ProfileCoinActivity_ for a /live_pay link and adds the from parameter only when it is
 * non-empty. An empty or missing value leaves the from extra unset.
 */
package com.quaronia.live.router.routers;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.quaronia.live.coin.activities.ProfileCoinActivity_;
import com.quaronia.router.core.Route;

import unnamed.RouteHandler;

@Route("/live_pay$")
public class RouterMyCoin extends RouteHandler {
    @Override
    public Intent handle(Uri uri) {
        String str = uri.getQueryParameter("from");
        if (TextUtils.isEmpty(str)) {
            return ProfileCoinActivity_.intent(this.listener.getContext()).get();
        }
        return ProfileCoinActivity_.intent(this.listener.getContext()).from(str).get();
    }
}
