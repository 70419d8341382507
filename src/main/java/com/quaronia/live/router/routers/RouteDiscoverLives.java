/*
 * Turns a discover-live-player URI into an intent for NiceLiveActivityV3, either for one live or
 * for a list of lives with paging details. In single mode only the live parameter is passed. In
 * list mode the live ids are read from numbered parameters and sent along with the current
 * position, data key, next key, api and param.
 */
package com.quaronia.live.router.routers;

import android.content.Intent;
import android.net.Uri;

import com.quaronia.live.live.activities.NiceLiveActivityV3_;
import com.quaronia.router.core.Route;

import java.util.ArrayList;

import unnamed.RouteHandler;

@Route("/discover_live_player$")
public class RouteDiscoverLives extends RouteHandler {
    @Override
    public Intent handle(Uri uri) {
        // Boolean.valueOf gives true only for a case-insensitive "true", so a missing or any other
        // value selects list mode.
        boolean booleanValue = Boolean.valueOf(uri.getQueryParameter("is_single_live")).booleanValue();
        if (booleanValue) {
            String queryParameter = uri.getQueryParameter("live");
            com.quaronia.live.live.activities.NiceLiveActivityV3_.IntentBuilder builder = NiceLiveActivityV3_.intent(this.listener.getContext()).singleLive(true);
            return builder.live(queryParameter).get();
        }
        // In list mode, cur_pos and size are required: a missing or non-numeric value throws here,
        // outside the try block below.
        int intValue = Integer.valueOf(uri.getQueryParameter("cur_pos")).intValue();
        int intValue2 = Integer.valueOf(uri.getQueryParameter("size")).intValue();
        String queryParameter2 = uri.getQueryParameter("data_key");
        String queryParameter3 = uri.getQueryParameter("next_key");
        String queryParameter4 = uri.getQueryParameter("api");
        String queryParameter5 = uri.getQueryParameter("param");
        ArrayList arrayList = new ArrayList();
        // size sets how many keys are read; for example, size 3 reads live0, live1 and live2. An
        // absent key adds a null entry.
        for (int i = 0; i < intValue2; i++) {
            arrayList.add(uri.getQueryParameter("live" + i));
        }
        try {
            com.quaronia.live.live.activities.NiceLiveActivityV3_.IntentBuilder builder2 = NiceLiveActivityV3_.intent(this.listener.getContext()).singleLive(false).liveList(arrayList).currentPosition(intValue).dataKey(queryParameter2).api(queryParameter4).param(queryParameter5).nextKey(queryParameter3);
            return builder2.get();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
