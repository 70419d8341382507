/*
 * For /video_living_record, opens NicePhotoSelectActivity on the LIVE tab with "web_view" as its
 * source. It closes the calling screen only when that screen is a WebViewActivityV2.
 */
package com.quaronia.live.router.routers;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.quaronia.live.activities.WebViewActivityV2;
import com.quaronia.live.editor.activity.NicePhotoSelectActivity;
import com.quaronia.router.core.Route;

import unnamed.RouteHandler;
import unnamed.TabType;

@Route("/video_living_record")
public class RouterProbationLive extends RouteHandler {
    @Override
    public Intent handle(Uri uri) {
        Context context = this.listener.getContext();
        // The intent is built from the context before that context is finished.
        Intent intent = NicePhotoSelectActivity.buildIntent(context, TabType.LIVE, "web_view");
        if (context instanceof WebViewActivityV2) {
            ((WebViewActivityV2) context).finish();
        }
        return intent;
    }
}
