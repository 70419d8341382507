/*
 * Builds the intent for the live discover screen from the title, numeric type, page_type and
 * pageid query parameters, plus an optional channel given as JSON that LoganSquare parses into a
 * channel item.
 */
package com.quaronia.live.router.routers;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.live.live.activities.DiscoverLiveActivity_;
import com.quaronia.live.live.discover.LiveDiscoverChannelItem;
import com.quaronia.router.core.Route;

import unnamed.RouteHandler;

@Route(value = "/slide_discover$")
public class RouteSlideDiscover extends RouteHandler {

    @Override
    public Intent handle(Uri uri) {
        try {
            String title = uri.getQueryParameter("title");
            // A missing or non-numeric type throws here, as does invalid channel JSON below; the
            // catch then makes the handler return null.
            int type = Integer.parseInt(uri.getQueryParameter("type"));
            String playbackLocation = uri.getQueryParameter("page_type");
            String id = uri.getQueryParameter("pageid");
            String channelObject = uri.getQueryParameter("channel");
            LiveDiscoverChannelItem liveDiscoverChannelItem = null;
            if (!TextUtils.isEmpty(channelObject)) {
                liveDiscoverChannelItem = LoganSquare.parse(channelObject, LiveDiscoverChannelItem.class);
            }
            // Only type 8 yields an intent; every other type falls through to null.
            switch (type) {
                case 8: {
                    return DiscoverLiveActivity_.intent(listener.getContext()).cardType(type).title(title).pageId(id).pageType(playbackLocation).singleChannel(liveDiscoverChannelItem).get();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
