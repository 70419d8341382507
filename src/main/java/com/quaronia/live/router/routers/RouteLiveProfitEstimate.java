/*
 * Handles the live predict route by returning an intent for LiveEstimateProfitActivity, ignoring
 * the URI's contents, or null if building the intent throws.
 */
package com.quaronia.live.router.routers;

import android.content.Intent;
import android.net.Uri;

import com.quaronia.live.live.activities.LiveEstimateProfitActivity_;
import com.quaronia.router.core.Route;

import unnamed.RouteHandler;

@Route("/live/predict")
public class RouteLiveProfitEstimate extends RouteHandler {
    @Override
    public Intent handle(Uri uri) {
        try {
            return LiveEstimateProfitActivity_.intent(this.listener.getContext()).get();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
