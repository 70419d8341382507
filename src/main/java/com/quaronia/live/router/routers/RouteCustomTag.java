/*
 * Builds a CUSTOM-type Brand from a custom-tag link and hands it to
 * RouteBrand.openBrandDetailActivity. Because the type is not USER, the result is always the
 * tag-detail screen.
 */
package com.quaronia.live.router.routers;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.quaronia.common.data.enumerable.Brand;
import com.quaronia.common.data.enumerable.Brand.PoiType;
import com.quaronia.router.core.Route;

import unnamed.RouteHandler;

@Route("/brand/custom/(\\d+)")
public class RouteCustomTag extends RouteHandler {
    @Override
    public Intent handle(Uri uri) {
        Brand d = new Brand();
        d.id = getMatchResult(uri);
        // secondaryType defaults to CUSTOM; subtype overrides it only when fromRaw succeeds, and a
        // failure keeps CUSTOM.
        d.secondaryType = d.type = PoiType.CUSTOM;
        String subtype_s = uri.getQueryParameter("subtype");
        d.tagText = uri.getQueryParameter("module_id");
        if (subtype_s != null) {
            try {
                d.secondaryType = PoiType.fromRaw(subtype_s);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        d.title = uri.getQueryParameter("name");
        String imgId = uri.getQueryParameter("imgId");
        String sid = uri.getQueryParameter("sid");
        // These parses are outside the try, so a non-numeric imgId or sid throws out of handle
        // before any intent is built.
        if (!TextUtils.isEmpty(imgId)) {
            d.createTime = Long.parseLong(imgId);
        }
        if (!TextUtils.isEmpty(sid)) {
            d.updateTime = Long.parseLong(sid);
        }
        d.sense = uri.getQueryParameter("sense");

        try {
            return RouteBrand.openBrandDetailActivity(listener.getContext(), d);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
