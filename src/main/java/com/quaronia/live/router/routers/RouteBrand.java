/*
 * Maps a brand link with a numeric path id to a detail screen. handle builds a BRAND-type Brand
 * from the path number and the query parameters. openBrandDetailActivity then picks the profile
 * screen for a USER brand with a nonzero id, and the tag-detail screen built by
 * buildTagDetailIntent otherwise. RouteCustomTag reuses openBrandDetailActivity.
 */
package com.quaronia.live.router.routers;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.quaronia.common.data.enumerable.Brand;
import com.quaronia.common.data.enumerable.Brand.PoiType;
import com.quaronia.live.activities.ProfileActivityV2_;
import com.quaronia.live.tagdetail.activity.TagDetailActivity_;
import com.quaronia.router.core.Route;

import unnamed.RouteHandler;

@Route("/brand/(\\d+)")
public class RouteBrand extends RouteHandler {

    /**
     * The field mapping matches the one handle uses: updateTime goes out as sid, createTime as
     * imgId, and tagText as preModuleId. brand.type must be non-null because its raw value is
     * read.
     */
    public static Intent buildTagDetailIntent(Context context, Brand brand) {
        return TagDetailActivity_.intent(context)
                .tagId(brand.id).tagName(brand.title)
                .tagType(brand.type.raw).tagSense(brand.sense)
                .sid(brand.updateTime).imgId(brand.createTime)
                .shortTitle(brand.shortTitle).preModuleId(brand.tagText).get();
    }

    public static Intent openBrandDetailActivity(Context context, Brand brand) {
        Intent intent = null;
        // Only USER gets its own case; every other type reaches the tag-detail fallback, and a
        // null type makes the switch throw.
        switch (brand.type) {
            case USER:
                if (brand.id != 0L) {
                    intent = ProfileActivityV2_.intent(context.getApplicationContext())
                            .uid(brand.id).preModuleId(brand.tagText).get();
                    break;
                } else {
                    // no user id: fall back to a fresh custom tag
                    Brand customBrand = new Brand();
                    customBrand.type = PoiType.CUSTOM;
                    customBrand.id = customBrand.secondaryId;
                    brand = customBrand;
                }
                break;
        }
        // intent is non-null only for a USER brand with a nonzero id.
        return intent == null ? buildTagDetailIntent(context, brand) : intent;
    }

    @Override
    public Intent handle(Uri uri) {
        try {
            Brand d = new Brand();
            // The digits captured by the route pattern become the brand id; for example, /brand/42
            // gives id 42.
            d.id = getMatchResult(uri);
            d.type = PoiType.BRAND;
            d.title = uri.getQueryParameter("name");
            d.tagText = uri.getQueryParameter("module_id");
            d.sense = uri.getQueryParameter("sense");
            String imgId = uri.getQueryParameter("imgId");
            String sid = uri.getQueryParameter("sid");
            // imgId and sid are optional. A non-numeric value throws, and the catch below returns
            // null.
            if (!TextUtils.isEmpty(imgId)) {
                d.createTime = Long.parseLong(imgId);
            }
            if (!TextUtils.isEmpty(sid)) {
                d.updateTime = Long.parseLong(sid);
            }

            return openBrandDetailActivity(listener.getContext(), d);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
