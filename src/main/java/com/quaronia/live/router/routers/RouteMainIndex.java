/*
 * Opens the main activity on chosen tabs read from three index query values, using the same
 * clear-top and single-top flags as the root route. A missing value gets -1. A non-numeric one
 * throws, is caught, and makes the route return null.
 */
package com.quaronia.live.router.routers;

import android.content.Intent;
import android.net.Uri;

import com.quaronia.live.activities.MainActivity_;
import com.quaronia.router.core.Route;

import unnamed.Logger;
import unnamed.RouteHandler;

/**
 * 主页界面索引
 *
 */
@Route("/main")
public class RouteMainIndex extends RouteHandler {
    @Override
    public Intent handle(Uri data) {
        try {
            // -1 is passed as a string default so parseInt yields -1 when an index is not given;
            // for example, /main?tabbar_selected_index=2 gives 2, -1, -1.
            int mainIndex = Integer.parseInt(getQueryParameterValue(data, "tabbar_selected_index", String.valueOf(-1)));
            int homeIndex = Integer.parseInt(getQueryParameterValue(data, "home_selected_index", String.valueOf(-1)));
            int liveIndex = Integer.parseInt(getQueryParameterValue(data, "living_selected_index", String.valueOf(-1)));

            Logger.log("RouteMainIndex --> ", data.toString());
            Logger.log("RouteMainIndex --> ", "mainIndex : " + mainIndex + ", homeIndex : " + homeIndex + "， liveIndex" + liveIndex);


            return  MainActivity_.intent(listener.getContext())
                            .tabIndex(mainIndex)
                            .homeIndex(homeIndex)
                            .liveIndex(liveIndex)
                            .flags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP)
                            .get();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }
}
