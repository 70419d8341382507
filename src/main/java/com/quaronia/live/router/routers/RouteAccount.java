/*
 * Turns an account link into an intent for the account-binding screen with no extras, and returns
 * null if building it throws.
 */
package com.quaronia.live.router.routers;

import android.content.Intent;
import android.net.Uri;

import com.quaronia.live.settings.activities.BindAccountActivityV2_;
import com.quaronia.router.core.Route;

import unnamed.RouteHandler;

@Route("/account$")
public class RouteAccount extends RouteHandler {
    @Override
    public Intent handle(Uri uri) {
        try {
            return BindAccountActivityV2_.intent(listener.getContext()).get();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
