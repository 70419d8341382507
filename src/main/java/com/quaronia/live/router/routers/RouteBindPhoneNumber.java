/*
 * Maps the bind-phone route to an intent that opens SetPhoneNumberActivity with the bind-account
 * action type, returning null if getting the context or building the intent throws.
 */
package com.quaronia.live.router.routers;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.quaronia.common.data.enumerable.Brand;
import com.quaronia.common.data.enumerable.Brand.PoiType;
import com.quaronia.live.activities.VerifyCodeActivity;
import com.quaronia.live.settings.activities.SetPhoneNumberActivity;
import com.quaronia.router.core.Route;

import unnamed.RouteHandler;

@Route("/bindphone$")
public class RouteBindPhoneNumber extends RouteHandler {
    @Override
    public Intent handle(Uri uri) {
        Brand brand = new Brand();
        brand.id = getMatchResult(uri);
        brand.type = PoiType.BRAND;
        try {
            Context context = this.listener.getContext();
            Intent intent = new Intent(context, SetPhoneNumberActivity.class);
            // The pageType extra carries VerifyCodeActivity.ActionType.BIND_ACCOUNT for the target
            // activity to read.
            intent.putExtra("pageType", VerifyCodeActivity.ActionType.BIND_ACCOUNT);
            return intent;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
