/*
 * Turns a feedback link into a plain intent for the feedback screen, and returns null if building
 * it throws.
 */
package com.quaronia.live.router.routers;

import android.content.Intent;
import android.net.Uri;

import com.quaronia.live.settings.activities.FeedbackActivity;
import com.quaronia.router.core.Route;

import unnamed.RouteHandler;

@Route("/feedback$")
public class RouteFeedback extends RouteHandler {
    @Override
    public Intent handle(Uri uri) {
        try {
            return new Intent(listener.getContext(), FeedbackActivity.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
