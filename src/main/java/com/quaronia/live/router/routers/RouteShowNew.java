/*
 * Builds the show list intent from a show id in the path plus optional query values, storing each
 * under its own intent extra key. single and index are parsed with fallbacks. commentId,
 * dataHolderKey, extra and pageType are forwarded as read, possibly null.
 */
package com.quaronia.live.router.routers;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.quaronia.live.show.activity.ShowListActivity;
import com.quaronia.router.core.Route;

import unnamed.RouteHandler;

@Route("/show/([0-9,]+)$")
public class RouteShowNew extends RouteHandler {

    @Override
    public Intent handle(Uri data) {
        // single stays true unless a non-empty value is given. Then only the exact string "yes"
        // gives true, so "no" or "true" both give false.
        boolean single = true;
        try {
            String s = data.getQueryParameter("single");
            if (!TextUtils.isEmpty(s)) {
                single = "yes".equals(s);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        String commentId = data.getQueryParameter("commentId");

        long showId = getMatchResult(data);
        // -1 is kept when index is missing or has non-digit characters, such as "-2" or "3a". The
        // digit check stops parseInt throwing on those, while a digit string too long for an int
        // still throws and is caught.
        int index = -1;
        try {
            String indexStr = data.getQueryParameter("index");
            if (!TextUtils.isEmpty(indexStr) && TextUtils.isDigitsOnly(indexStr)) {
                index = Integer.parseInt(indexStr);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        String key = data.getQueryParameter("dataHolderKey");
        String extra = data.getQueryParameter("extra");

        String pageType = data.getQueryParameter("pageType");

        try {
            Intent intent = new Intent(listener.getContext(), ShowListActivity.class);
            intent.putExtra("intent_key_single", single);
            intent.putExtra("intent_key_show_id", showId);
            intent.putExtra("intent_key_comment_id", commentId);
            intent.putExtra("intent_key_index", index);
            intent.putExtra("intent_key_data_key", key);
            intent.putExtra("intent_key_extra", extra);
            intent.putExtra("intent_key_page_type", pageType);
            return intent;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }
}
