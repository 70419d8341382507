/*
 * Ignores the link's parameters and returns an intent for the video list screen, or null if
 * building that intent throws.
 */
package com.quaronia.live.router.routers;

import android.content.Intent;
import android.net.Uri;

import com.quaronia.live.discovery.activities.VideoListActivity_;
import com.quaronia.router.core.Route;

import unnamed.RouteHandler;

@Route(value = "/video_list")
public class RouteVideoList extends RouteHandler {

    @Override
    public Intent handle(Uri uri) {
        try {
            return VideoListActivity_.intent(listener.getContext()).get();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;

    }
}
