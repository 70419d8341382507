/*
 * Builds the intent for the registration feedback screen from the type, mobile and country query
 * values. Each value is read in its own try block, so one bad parameter leaves only that field at
 * its default while the rest still pass through.
 */
package com.quaronia.live.router.routers;

import android.content.Intent;
import android.net.Uri;

import com.quaronia.live.register.activities.RegisterFeedBackActivity_;
import com.quaronia.router.core.Route;

import unnamed.RouteHandler;

@Route("/feedback_login")
public class RouteLoginFeedback extends RouteHandler {
    @Override
    public Intent handle(Uri data) {
        // These defaults are kept when a read fails: type 0 and empty strings. A non-numeric type
        // such as "abc" leaves 0.
        int type = 0;
        String mobile = "";
        String country = "";
        try {
            type = Integer.parseInt(getQueryParameterValue(data, "type"));
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        try {
            mobile = getQueryParameterValue(data, "mobile");
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        try {
            country = getQueryParameterValue(data, "country");
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        try {
            return RegisterFeedBackActivity_.intent(this.listener.getContext())
                    .setType(type)
                    .setMobile(mobile)
                    .setCountryInfo(country)
                    .get();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }
}
