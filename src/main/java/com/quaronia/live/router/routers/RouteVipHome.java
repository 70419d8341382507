/*
 * Builds the intent for VipHomeActivity from a /vip_home link and carries the link's from
 * parameter in the key_from extra.
 */
package com.quaronia.live.router.routers;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.quaronia.live.user.vip.ui.VipHomeActivity;
import com.quaronia.router.core.Route;

import unnamed.RouteHandler;

@Route("/vip_home$")
public class RouteVipHome extends RouteHandler {
    @Override
    public Intent handle(Uri uri) {
        try {
            // key_from is always put, as an empty string when from is missing, empty or
            // unreadable, so the receiving screen never finds it absent.
            String jumpFrom = "";
            try {
                if (!TextUtils.isEmpty(RouteHandler.getQueryParameterValue(uri, "from"))) {
                    jumpFrom = RouteHandler.getQueryParameterValue(uri, "from");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            Intent intent = new Intent(this.listener.getContext(), VipHomeActivity.class);
            intent.putExtra("key_from", jumpFrom);
            return intent;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
