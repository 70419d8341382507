/*
 * Opens the chat screen addressed by the user id in the path, together with optional message id,
 * product details, verification flag and greeting flag from the query. Each group of parameters is
 * read in its own try, so a bad value only leaves its own defaults in place.
 */
package com.quaronia.live.router.routers;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.quaronia.live.chat.activity.NiceChatActivity;
import com.quaronia.router.core.Route;

import unnamed.Logger;
import unnamed.RouteHandler;

@Route("/chat/uid/(\\d+)")
public class RouteChatByUid extends RouteHandler {
    @Override
    public Intent handle(Uri uri) {
        long uid = getMatchResult(uri);
        long mid = 0;
        try {
            String midStr = uri.getQueryParameter("mid");
            // Signs or letters leave mid at 0 without an exception. An empty value passes
            // isDigitsOnly, but parseLong("") throws, so the catch also leaves 0; the same goes
            // for digits beyond the long range.
            if (midStr != null && TextUtils.isDigitsOnly(midStr)) {
                mid = Long.parseLong(midStr);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        String goodsCover = "";
        String goodsTitle = "";
        String goodsPrice = "";
        long goodsPid = 0;
        try {
            String goodsPidStr = uri.getQueryParameter("pid");
            if (goodsPidStr != null && TextUtils.isDigitsOnly(goodsPidStr)) {
                goodsPid = Long.parseLong(goodsPidStr);
            }
            // Absent product parameters become null, replacing the empty-string defaults.
            goodsCover = uri.getQueryParameter("cover");
            goodsTitle = uri.getQueryParameter("title");
            goodsPrice = uri.getQueryParameter("price");
        } catch (Exception e) {
            e.printStackTrace();
        }
        String niceVerified = "";
        try {
            niceVerified = uri.getQueryParameter("niceVerified");
        } catch (Exception e) {
            e.printStackTrace();
        }
        String greet = "";
        try {
            greet = uri.getQueryParameter("greet");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // An absent or empty greet is sent as "no", so the extra is never empty.
        if (TextUtils.isEmpty(greet)) {
            greet = "no";
        }
        // Logs the whole link, including any query values.
        Logger.info("RouteChatByUid", "url >>>" + uri);
        String senderName = uri.getQueryParameter("senderName");
        try {
            Intent intent = new Intent(listener.getContext(), NiceChatActivity.class);
            intent.putExtra("uid", uid);
            intent.putExtra("userName", senderName);
            intent.putExtra("mid", mid);
            // cid is always 0 here; the path number is sent as uid instead.
            intent.putExtra("cid", 0L);
            intent.putExtra("greet", greet);
            intent.putExtra("goodsPid", goodsPid);
            intent.putExtra("goodsCover", goodsCover);
            intent.putExtra("goodsTitle", goodsTitle);
            intent.putExtra("goodsPrice", goodsPrice);
            intent.putExtra("niceVerified", niceVerified);
            return intent;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

}
