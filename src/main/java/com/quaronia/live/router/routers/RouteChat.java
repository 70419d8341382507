/*
 * Opens the chat screen for a chat link, using the path number as the conversation id. Sender and
 * message ids come from the query, and each is parsed in its own try so that one bad value does
 * not lose the others.
 */
package com.quaronia.live.router.routers;

import android.content.Intent;
import android.net.Uri;

import com.quaronia.live.chat.activity.NiceChatActivity;
import com.quaronia.router.core.Route;

import unnamed.RouteHandler;

@Route("/chat/(\\d+)")
public class RouteChat extends RouteHandler {
    @Override
    public Intent handle(Uri uri) {
        long cId = getMatchResult(uri);
        long sender = 0;
        long mid = 0;
        try {
            // Long.parseLong throws on a missing parameter (null) or a non-numeric one, so sender
            // stays 0; mid below behaves the same way.
            sender = Long.parseLong(uri.getQueryParameter("sender"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            mid = Long.parseLong(uri.getQueryParameter("mid"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        String niceVerified = "";
        try {
            // An absent parameter replaces the empty default with null, which is passed on as is.
            niceVerified = uri.getQueryParameter("niceVerified");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // senderName is read outside any try and may be null.
        String senderName = uri.getQueryParameter("senderName");
        try {
            Intent intent = new Intent(listener.getContext(), NiceChatActivity.class);
            intent.putExtra("uid", sender);
            intent.putExtra("userName", senderName);
            intent.putExtra("mid", mid);
            intent.putExtra("cid", cId);
            intent.putExtra("niceVerified", niceVerified);
            return intent;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
