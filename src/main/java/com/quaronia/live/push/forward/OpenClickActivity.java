/*
 * Handles a tap on a push notification and then closes at once. onCreate parses the push payload
 * and reports the open to JPush, binds the push id to the channel the push came from, and routes
 * the payload's link. parsePushData must run first because it sets pushSdkName, which
 * showPushNotification reads. Both later steps accept a null payload and then do nothing.
 */
package com.quaronia.live.push.forward;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import cn.jpush.android.api.JPushInterface;

import com.quaronia.live.NiceApplication;
import com.quaronia.live.activities.BaseActivity;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.Analytics;
import unnamed.ActionLauncher;
import unnamed.JPushNotification;
import unnamed.JPushUtils;
import unnamed.Logger;
import unnamed.Router;
import unnamed.UploadRepository;

public final class OpenClickActivity extends BaseActivity {
    @NotNull
    public static final Companion Companion = new Companion();

    /**
     * Channel name sent with the push id; stays "jiguang" unless parsePushData reads a payload and
     * replaces it.
     */
    @NotNull
    public String pushSdkName = "jiguang";

    /**
     * Launch callback for routed links: NEW_TASK lets the intent start from this closing activity,
     * CLEAR_TOP clears screens above an existing target, and a launch exception is printed rather
     * than thrown.
     */
    public static final void openIntentWithFlags(OpenClickActivity activity, Intent intent) {
        try {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        Logger.info("OpenClickActivity", "用户点击打开了通知");
        JPushNotification pushNotification = parsePushData();
        showPushNotification(pushNotification);
        openPushUri(pushNotification);
        // Finishes right away so this screen never stays visible; the routed intent carries its
        // own flags.
        finish();
    }

    public final JPushNotification parsePushData() {
        Uri data = getIntent().getData();
        String uri = data != null ? data.toString() : null;
        // The payload comes from the intent's data URI, or from the JMessageExtra extra when that
        // is empty; a missing extra leaves it null.
        if ((uri == null || uri.length() == 0) && getIntent().getExtras() != null) {
            Bundle extras = getIntent().getExtras();
            uri = extras.getString("JMessageExtra");
        }
        Logger.info("OpenClickActivity", "data from JMessageExtra : " + uri);
        if (uri == null || uri.length() == 0) {
            return null;
        }
        try {
            JSONObject jsonObject = new JSONObject(uri);
            String msgId = jsonObject.optString("msg_id");
            // rom_type defaults to 0 when absent and is narrowed to a byte for the channel lookup
            // and the open report.
            byte romType = (byte) jsonObject.optInt("rom_type");
            String pushSDKName = JPushUtils.getChannelName(romType);
            this.pushSdkName = pushSDKName;
            JPushInterface.reportNotificationOpened(this, msgId, romType);
            Logger.info("OpenClickActivity", "whichPushSDK : " + JPushUtils.getChannelName(romType));
            return JPushUtils.parseExtras(jsonObject.optString("n_extras"));
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    public final void showPushNotification(JPushNotification data) {
        if (data != null) {
            CharSequence pushId = data.getPushId();
            // An empty or missing push id skips the binding.
            if (pushId != null && pushId.length() != 0) {
                UploadRepository.getInstance().bindPushPlatform(this.pushSdkName, data.getPushId());
            }
        }
    }

    public final void openPushUri(JPushNotification data) {
        if (NiceApplication.isPrivacyAgreed) {
            return;
        }
        if (data != null) {
            CharSequence link = data.getUrl();
            if (link != null && link.length() != 0) {
                try {
                    Uri uri = Uri.parse(data.getUrl()).buildUpon().appendQueryParameter("page_from", "push").build();
                    Router.routeUri(uri, new ActionLauncher(this, intent -> openIntentWithFlags(this, intent)));
                    Analytics.log("uri:" + uri, "data:" + data);
                } catch (Exception e) {
                    Analytics.log("error:" + e.getMessage(), "data:" + data);
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public boolean isOrientationFixed() {
        return true;
    }

    public static final class Companion {
        public Companion() {
        }
    }
}
