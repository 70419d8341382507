/*
 * Opens LiveListActivity for a channel described by the URI. The text, api and params values form
 * a LiveDiscoverChannelItem, dataKey (read with timeline as a fallback argument) sets the list's
 * data key, and show_pub switches a flag.
 */
package com.quaronia.live.router.routers;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.quaronia.live.live.activities.LiveListActivity_;
import com.quaronia.live.live.discover.LiveDiscoverChannelItem;
import com.quaronia.router.core.Route;

import unnamed.RouteHandler;

@Route("/live_list$")
public class RouteLiveList extends RouteHandler {
    @Override
    public Intent handle(Uri uri) {
        String queryParameterValue = getQueryParameterValue(uri, "text");
        String queryParameterValue2 = getQueryParameterValue(uri, "api");
        String queryParameterValue3 = getQueryParameterValue(uri, "dataKey", "timeline");
        String queryParameterValue4 = getQueryParameterValue(uri, "params");
        String queryParameterValue5 = getQueryParameterValue(uri, "show_pub");
        // Only the exact value 1 enables showPub; a missing, empty or any other value leaves it
        // false.
        boolean z = !TextUtils.isEmpty(queryParameterValue5) && queryParameterValue5.equals("1");
        LiveDiscoverChannelItem liveDiscoverChannelItem = new LiveDiscoverChannelItem(queryParameterValue, queryParameterValue2, queryParameterValue4);
        com.quaronia.live.live.activities.LiveListActivity_.LiveListIntentBuilder builder = LiveListActivity_.intent(this.listener.getContext()).dataKey(queryParameterValue3);
        com.quaronia.live.live.activities.LiveListActivity_.LiveListIntentBuilder builder2 = builder.channelItem(liveDiscoverChannelItem);
        return builder2.showPub(z).get();
    }
}
