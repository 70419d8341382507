/*
 * Receives JPush callbacks for the app. Most callbacks only log or defer to the base receiver. Two
 * of them parse the notification extras into a payload and act on it. On arrival, a payload with a
 * push id is reported as arrived. On open, the payload URL is tagged with page_from=push and
 * routed, the resulting intent is launched as a new task, and a push id is then reported as
 * opened.
 */
package com.quaronia.live.push;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import cn.jpush.android.api.CmdMessage;
import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import unnamed.PushManager;
import unnamed.JPushNotification;
import unnamed.Logger;
import unnamed.JPushUtils;
import unnamed.ActionLauncher;
import unnamed.Router;

public class PushMessageReceiver extends JPushMessageReceiver {
    @Override
    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onAliasOperatorResult(context, jPushMessage);
    }

    @Override
    public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onCheckTagOperatorResult(context, jPushMessage);
    }

    @Override
    public void onCommandResult(Context context, CmdMessage cmdMessage) {
        Logger.info("PushMessageReceiver", "[onCommandResult] " + cmdMessage);
    }

    @Override
    public void onConnected(Context context, boolean b) {
        Logger.info("PushMessageReceiver", "[onConnected] " + b);
    }

    @Override
    public void onMessage(Context context, CustomMessage customMessage) {
        Logger.info("PushMessageReceiver", "[onMessage] " + customMessage);
    }

    @Override
    public void onMobileNumberOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onMobileNumberOperatorResult(context, jPushMessage);
    }

    @Override
    public void onMultiActionClicked(Context context, Intent intent) {
        Logger.debug("PushMessageReceiver", "[onMultiActionClicked] 用户点击了通知栏按钮");
        // Reads the action extra of the tapped notification button; the extras bundle itself is
        // used without a null check.
        String nActionExtra = intent.getExtras().getString("cn.jpush.android.NOTIFIACATION_ACTION_EXTRA");

        // A missing action extra ends handling after a log line.
        if (nActionExtra == null) {
            Logger.info("PushMessageReceiver",
                    "ACTION_NOTIFICATION_CLICK_ACTION nActionExtra is null");
            return;
        }
        // Each known button value only produces its own log line; any other value falls through to
        // the default log.
        switch (nActionExtra) {
            case "my_extra1":
                Logger.info("PushMessageReceiver", "[onMultiActionClicked] 用户点击通知栏按钮一");
                break;
            case "my_extra2":
                Logger.info("PushMessageReceiver", "[onMultiActionClicked] 用户点击通知栏按钮二");
                break;
            case "my_extra3":
                Logger.info("PushMessageReceiver", "[onMultiActionClicked] 用户点击通知栏按钮三");
                break;
            default:
                Logger.info("PushMessageReceiver", "[onMultiActionClicked] 用户点击通知栏按钮未定义");
                break;
        }
    }

    @Override
    public void onNotificationSettingsCheck(Context context, boolean isOn, int source) {
        super.onNotificationSettingsCheck(context, isOn, source);
        Logger.info("PushMessageReceiver", "[onNotificationSettingsCheck] " + "isOn:" + isOn + ",source:" + source);
    }

    @Override
    public void onNotifyMessageArrived(Context context, NotificationMessage message) {
        Logger.info("PushMessageReceiver", "[onNotifyMessageArrived] " + message);
        try {
            // Parsing and reporting sit in a try so a malformed payload is printed instead of
            // escaping the callback.
            JPushNotification payload = JPushUtils.parseExtras(message.notificationExtras);
            // Payloads that fail to parse or carry no push id are not reported, because the report
            // is keyed by that id.
            if (payload == null || TextUtils.isEmpty(payload.getPushId())) {
                return;
            }
            Logger.info("PushMessageReceiver", payload.toString());
            PushManager.getInstance().reportArrived(payload.getPushId());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onNotifyMessageDismiss(Context context, NotificationMessage message) {
        Logger.info("PushMessageReceiver", "[onNotifyMessageDismiss] " + message);
    }

    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
        Logger.info("PushMessageReceiver", "[onNotifyMessageOpened] " + message);

        try {
            JPushNotification payload = JPushUtils.parseExtras(message.notificationExtras);
            // A null payload stops here, so nothing is routed and no open is reported.
            if (payload == null) {
                return;
            }

            // The router hands any resulting intent to this callback, which launches it through
            // startIntentActivity.
            ActionLauncher callback = new ActionLauncher(context,
                    intent -> startIntentActivity(context, intent)
            );
            // The query parameter is appended to the existing URL, so a payload path ending in
            // /official_notice is routed as /official_notice?page_from=push. A null URL makes the
            // parse throw, which the catch below absorbs.
            Router.routeUri(Uri.parse(payload.getUrl()).buildUpon().
                            appendQueryParameter("page_from", "push").build(),
                    callback
            );
            // The open report runs only after routing returns and only with a push id; an
            // exception during routing skips it.
            if (!TextUtils.isEmpty(payload.getPushId())) {
                PushManager.getInstance().reportOpened("jiguang", payload.getPushId());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRegister(Context context, String registrationId) {
        Logger.info("PushMessageReceiver", "[onRegister] " + registrationId);
    }

    @Override
    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onTagOperatorResult(context, jPushMessage);
    }

    public static void startIntentActivity(Context context, Intent intent) {
        try {
            // NEW_TASK is needed to start an activity from a non-activity context such as a
            // receiver. CLEAR_TOP closes activities above an existing instance of the target in
            // that task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                    Intent.FLAG_ACTIVITY_CLEAR_TOP);

            // Launch failures are caught and printed, so routing that yields an unstartable intent
            // does not crash the receiver.
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
