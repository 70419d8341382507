/*
 * Handles /livefeedback by closing the calling screen when it is an Activity and posting the
 * result parameter as a sticky LiveFeedbackEvent; it returns null, so no screen opens.
 */
package com.quaronia.live.router.routers;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.quaronia.live.live.event.LiveFeedbackEvent;
import com.quaronia.router.core.Route;

import org.greenrobot.eventbus.EventBus;

import unnamed.RouteHandler;

@Route("/livefeedback$")
public class RouterLiveFeedback extends RouteHandler {
    @Override
    public Intent handle(Uri uri) {
        String str = uri.getQueryParameter("result");
        Context context = this.listener.getContext();
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }

        // The event is sticky, so a subscriber that registers after this post still receives it.
        EventBus.getDefault().postSticky(new LiveFeedbackEvent(str));
        return null;
    }
}
