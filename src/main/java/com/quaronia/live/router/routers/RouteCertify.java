/*
 * Handles the verify route by building an intent for CertifyActivity that carries the URI's source
 * query value as the certify source.
 */
package com.quaronia.live.router.routers;

import android.content.Intent;
import android.net.Uri;

import com.quaronia.live.live.activities.CertifyActivity_;
import com.quaronia.router.core.Route;

import unnamed.RouteHandler;

@Route("/verify$")
public class RouteCertify extends RouteHandler {
    @Override
    public Intent handle(Uri uri) {
        String queryParameterValue = getQueryParameterValue(uri, "source");
        com.quaronia.live.live.activities.CertifyActivity_.CertifyIntentBuilder builder = CertifyActivity_.intent(this.listener.getContext()).certifySrc(queryParameterValue);
        return builder.get();
    }
}
