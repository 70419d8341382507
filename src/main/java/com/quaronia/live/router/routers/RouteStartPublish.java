/*
 * Opens the publish screen on a tab chosen from the type query value. When the live tab is chosen,
 * it refuses if either of two application flags is set. Otherwise it posts a close-room event and
 * a local close-page broadcast before building the intent. A null URI, a missing type or any
 * exception returns null.
 */
package com.quaronia.live.router.routers;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.hjq.toast.Toaster;
import com.quaronia.live.NiceApplication;
import com.quaronia.live.editor.activity.NicePhotoSelectActivity;
import com.quaronia.live.live.event.CloseLiveRoomEvent;
import com.quaronia.router.core.Route;

import org.greenrobot.eventbus.EventBus;

import unnamed.RouteHandler;
import unnamed.TabType;

/**
 * 选择图片
 */
@Route("/publish$")
public class RouteStartPublish extends RouteHandler {

    /**
     * Maps "camera" to VIDEO, "live" to LIVE and "photo" to GALLERY. Any other string, such as
     * "text", also gives VIDEO.
     */
    public final TabType parsePublishType(String typeString) {
        switch (typeString) {
            case "camera":
                return TabType.VIDEO;
            case "live":
                return TabType.LIVE;
            case "photo":
                return TabType.GALLERY;
        }
        return TabType.VIDEO;
    }

    /**
     * Opens the publish screen on its live tab; from names the page the user came from.
     */
    public static Intent onStartPublishOnlyLive(Context context, String from) {
        return NicePhotoSelectActivity.buildIntent(context, TabType.LIVE, from);
    }

    @Override
    public Intent handle(Uri data) {
        if (data == null) {
            return null;
        }
        try {
            String type = data.getQueryParameter("type");
            // This check is needed because a switch on a null String throws NullPointerException
            // inside parsePublishType.
            if (type == null) {
                return null;
            }
            TabType intentTabType = parsePublishType(type);

            if (intentTabType == TabType.LIVE) {
                // Either flag blocks only the live tab; camera and photo types skip this check and
                // the close steps.
                if (NiceApplication.isAppInited || NiceApplication.isCrashed) {
                    Toaster.show("您正在连线中，不可开播");
                    return null;
                }
                // 关闭直播间
                EventBus.getDefault().post(new CloseLiveRoomEvent());
                // Sent through the application's LocalBroadcastManager, so only receivers
                // registered in this process for this action receive it.
                Intent broadcaseIntent = new Intent().setAction("BROADCASE_ACTION_CLOSE_PAGE");
                LocalBroadcastManager.getInstance(NiceApplication.getApplication()).sendBroadcast(broadcaseIntent);
            }

            return NicePhotoSelectActivity.buildIntent(listener.getContext(), intentTabType);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }
}
