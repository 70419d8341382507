/*
 * Turns a numeric point path into a Brand of type OFFICIAL_GEOLOCATION and hands it to RouteBrand
 * to build the brand detail intent. The id comes from the path match and name becomes a decoded
 * title. imgId and sid are parsed into the create and update times.
 */
package com.quaronia.live.router.routers;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.quaronia.common.data.enumerable.Brand;
import com.quaronia.router.core.Route;

import java.net.URLDecoder;

import unnamed.RouteHandler;

@Route("/point/(\\d+)")
public class RoutePoint extends RouteHandler {
    @Override
    public Intent handle(Uri data) {
        Brand brand = new Brand();
        brand.id = getMatchResult(data);
        brand.type = Brand.PoiType.OFFICIAL_GEOLOCATION;

        String tagName = data.getQueryParameter("name");
        brand.tagText = data.getQueryParameter("module_id");

        if (tagName != null) {
            brand.title = URLDecoder.decode(tagName);
        }

        String imgId = data.getQueryParameter("imgId");
        String sid = data.getQueryParameter("sid");


        // These parses sit outside the try block, so a non-numeric imgId or sid throws out of
        // handle instead of returning null.
        if (!TextUtils.isEmpty(imgId)) {
            brand.createTime = Long.parseLong(imgId);
        }

        if (!TextUtils.isEmpty(sid)) {
            brand.updateTime = Long.parseLong(sid);
        }

        brand.sense = data.getQueryParameter("sense");
        try {
            return RouteBrand.openBrandDetailActivity(listener.getContext(), brand);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }
}
