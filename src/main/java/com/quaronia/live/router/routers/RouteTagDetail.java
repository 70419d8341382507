/*
 * Builds a Brand from tag query values and passes it to RouteBrand for the brand detail intent.
 * tag_id and tag_type are required in effect: a missing or bad value throws and the whole route
 * returns null. subtype may replace the CUSTOM secondary type, and ext_info is stored as read.
 */
package com.quaronia.live.router.routers;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.quaronia.common.data.enumerable.Brand;
import com.quaronia.router.core.Route;

import java.net.URLDecoder;

import unnamed.RouteHandler;

@Route("/tagdetail$")
public class RouteTagDetail extends RouteHandler {
    @Override
    public Intent handle(Uri data) {
        try {
            Brand brand = new Brand();
            brand.id = Long.parseLong(data.getQueryParameter("tag_id"));
            brand.type = Brand.PoiType.fromRaw(data.getQueryParameter("tag_type"));
            // CUSTOM stays the secondary type when subtype is absent or fromRaw throws on it. The
            // inner try keeps a bad subtype from discarding the whole route.
            brand.secondaryType = Brand.PoiType.CUSTOM;

            String subtype = data.getQueryParameter("subtype");
            brand.extInfo = data.getQueryParameter("ext_info");//已经解码过 不能再解码
            if (subtype != null) {
                try {
                    brand.secondaryType = Brand.PoiType.fromRaw(subtype);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            String tagName = data.getQueryParameter("tag_name");
            if (tagName != null) {
                // Decoded again with the platform default charset after Uri's own decoding, so a
                // "+" in the name becomes a space.
                brand.title = URLDecoder.decode(tagName);
            }
            brand.tagText = data.getQueryParameter("module_id");
            String imgId = data.getQueryParameter("imgId");
            String sid = data.getQueryParameter("sid");


            // Unlike the point routes, these parses are inside the outer try, so a non-numeric
            // imgId or sid makes handle return null rather than throw.
            if (!TextUtils.isEmpty(imgId)) {
                brand.createTime = Long.parseLong(imgId);
            }

            if (!TextUtils.isEmpty(sid)) {
                brand.updateTime = Long.parseLong(sid);
            }

            brand.sense = data.getQueryParameter("sense");
            Context context = this.listener.getContext();
            return RouteBrand.openBrandDetailActivity(context, brand);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }
}
