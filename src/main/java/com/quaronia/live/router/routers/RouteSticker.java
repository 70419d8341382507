/*
 * Turns a numeric sticker path into a Sticker holding only its id and builds the sticker detail
 * intent from it. buildStickerIntent is static and needs only a Context and a Sticker. It copies
 * just the sticker's id into the "id" extra.
 */
package com.quaronia.live.router.routers;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.quaronia.live.activities.StickerDetailActivity;
import com.quaronia.live.data.enumerable.Sticker;
import com.quaronia.router.core.Route;

import unnamed.RouteHandler;

/**
 * 贴纸详情界面
 */
@Route("/sticker/(\\d+)")
public class RouteSticker extends RouteHandler {
    public static Intent buildStickerIntent(Context context, Sticker sticker) {
        Intent intent = new Intent();
        intent.putExtra("id", sticker.id);

        intent.setClass(context, StickerDetailActivity.class);


        return intent;
    }

    @Override
    public Intent handle(Uri data) {
        Sticker sticker = new Sticker();
        // getMatchResult is called before the try block, so any failure it raises is not caught by
        // this handler.
        sticker.id = getMatchResult(data);

        try {
            Context context = this.listener.getContext();
            return buildStickerIntent(context, sticker);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }
}
