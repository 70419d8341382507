/*
 * Handles the recharge result route by closing the current activity and posting a
 * RechargeResultEvent with the status and award count on the default EventBus. It always returns
 * null, so no screen is opened.
 */
package com.quaronia.live.router.routers;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.quaronia.live.live.event.RechargeResultEvent;
import com.quaronia.router.core.Route;

import org.greenrobot.eventbus.EventBus;
import unnamed.RouteHandler;

@Route("/recharge$")
public class RouteRechargeResult extends RouteHandler {
    @Override
    public Intent handle(Uri uri) {
        try {
            // The route's context must be an Activity; otherwise the cast throws and nothing is
            // finished or posted.
            Activity activity = (Activity) this.listener.getContext();
            String queryParameter = uri.getQueryParameter("status");
            String queryParameter2 = uri.getQueryParameter("award_num");
            int i = -1;
            try {
                i = Integer.parseInt(queryParameter2);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // A missing, non-numeric, zero or negative award_num is sent as null; for example,
            // award_num=0 gives null while award_num=5 is passed as "5".
            if (i <= 0) {
                queryParameter2 = null;
            }
            activity.finish();
            EventBus.getDefault().post(new RechargeResultEvent(queryParameter, queryParameter2));
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        return null;
    }
}
