/*
 * Builds the personal tag detail intent from six query values, each defaulting to an empty string
 * when getQueryParameterValue returns null. Only tag_name is URL-decoded as UTF-8 before use; the
 * others are passed as read. Any exception, including a decode failure, makes the route return
 * null.
 */
package com.quaronia.live.router.routers;

import android.content.Intent;
import android.net.Uri;

import com.quaronia.live.tagdetail.activity.PersonalTagDetailActivity_;
import com.quaronia.router.core.Route;

import java.net.URLDecoder;

import unnamed.RouteHandler;

/**
 * 个人标签详情页
 */
@Route("/personal_tag_detail")
public class RoutePersonalTagDetail extends RouteHandler {

    @Override
    public Intent handle(Uri data) {
        try {
            String uid = "";
            // Each value is fetched twice: once for the null check and once for the assignment.
            if (getQueryParameterValue(data, "uid") != null) {
                uid = getQueryParameterValue(data, "uid");
            }
            String tagID = "";
            if (getQueryParameterValue(data, "tag_id") != null) {
                tagID = getQueryParameterValue(data, "tag_id");
            }
            String tagName = "";
            if (getQueryParameterValue(data, "tag_name") != null) {
                // URLDecoder turns "+" into a space and %XX sequences into UTF-8 characters, so
                // "a+b" becomes "a b". A malformed % sequence throws and is caught below.
                tagName = URLDecoder.decode(getQueryParameterValue(data, "tag_name"), "UTF-8");
            }
            String tagType = "";
            if (getQueryParameterValue(data, "tag_type") != null) {
                tagType = getQueryParameterValue(data, "tag_type");
            }
            String sense = "";
            if (getQueryParameterValue(data, "sense") != null) {
                sense = getQueryParameterValue(data, "sense");
            }
            String normalizeId = "";
            if (getQueryParameterValue(data, "normalize_id") != null) {
                normalizeId = getQueryParameterValue(data, "normalize_id");
            }
            return PersonalTagDetailActivity_
                    .intent(this.listener.getContext())
                    .uid(uid)
                    .tagId(tagID)
                    .tagName(tagName)
                    .tagType(tagType)
                    .sense(sense)
                    .normalizeId(normalizeId)
                    .get();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }
}
