/*
 * Receives push SDK callbacks and turns them into app behaviour. A pass-through message's JSON
 * payload may trigger a sticky chat broadcast or a refresh of AppConfig broadcasts, and is then
 * handed to PushHelperTask on WorkerPool. Unless PushHelper skips it or it is addressed to another
 * user, it then becomes a local notification whose click broadcasts the intent from
 * PushHelper.buildClickIntent. Clicked SDK notifications go straight to
 * PushClickReceiver.handleClick with that kind of intent. Arrivals may refresh the chat screen and
 * the badge, and a register result with code 0 posts RefreshMiPushIdEvent.
 */
package com.quaronia.live.push.extensions.xiaomi;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.RingtoneManager;
import androidx.core.app.NotificationCompat;
import android.text.TextUtils;

import com.quaronia.live.NiceApplication;
import com.quaronia.live.chat.activity.NiceChatActivity;
import com.quaronia.live.data.enumerable.Me;
import com.quaronia.live.push.PushClickReceiver;
import com.quaronia.live.push.events.RefreshMiPushIdEvent;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import java.lang.reflect.Field;
import java.util.List;

import org.json.JSONObject;

import unnamed.AppConfig;
import unnamed.PushHelper;
import unnamed.PushHelperTask;
import unnamed.Logger;
import unnamed.ReflectUtil;
import unnamed.KeyboardUtils;
import unnamed.WorkerPool;
import unnamed.ChatRefresher;
import com.xiaomi.mipush.sdk.PushCommandMessage;
import com.xiaomi.mipush.sdk.PushMessage;
import org.greenrobot.eventbus.EventBus;

public class MiPushReceiver extends PushMessageReceiver {
    private static final String TAG = "MiPushReceiver";

    @Override
    public void onReceivePassThroughMessage(final Context context, final PushMessage message) {
        Logger.e(TAG, "onReceivePassThroughMessage " + message.content);
        try {
            String appId = message.appId;
            String payload = message.content;
            Context applicationContext = context.getApplicationContext();
            Logger.e("PushUtils", "handleMessage " + payload);

            // A payload that is not valid JSON ends the handling here, before any broadcast, task
            // or notification.
            JSONObject notification;
            try {
                notification = new JSONObject(payload);
            } catch (Exception exep) {
                exep.printStackTrace();
                return;
            }

            try {
                // push_cid takes precedence over the uid keys: only one of the two branches runs
                // per message.
                if (notification.has("push_cid")) {
                    Intent chatIntent = new Intent("live_pushreceiver_new_message");
                    chatIntent.putExtra("cid", notification.getLong("push_cid"));
                    // A sticky broadcast stays after sending, so a receiver registered later still
                    // gets the last one.
                    applicationContext.sendStickyBroadcast(chatIntent);
                } else if (notification.has("collect_uid") || notification.has("push_uid")) {
                    AppConfig.Holder.getInstance().refreshMyFollowingBroadcasts();
                    AppConfig.Holder.getInstance().refreshReceivedAtVideoBroadcast();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                if (notification.has("pre_action")) {
                    String preAction = notification.getString("pre_action");
                    switch (preAction) {
                        case "goto_checkunblock_club":
                            break;
                        default:
                            break;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The helper task is queued before the skip and receiver checks, so it runs even for
            // pushes that show no notification.
            WorkerPool.execute(new PushHelperTask(notification, applicationContext));

            if (PushHelper.shouldSkipNotification(notification)) {
                return;
            }

            // Only show pushes addressed to the signed-in user
            try {
                // For example, p_receiver "123" with signed-in uid 456 stops here, a signed-out
                // user stops whenever p_receiver is non-empty, and an empty p_receiver shows the
                // push to anyone. The match ignores case, and a JSON error in this block is
                // printed while handling continues.
                if (notification.has("p_receiver")) {
                    String receiverKey = notification.getString("p_receiver");
                    if (!TextUtils.isEmpty(receiverKey)) {
                        String myId = null;
                        if (Me.getCurrentUser() == null) {
                            return;
                        }
                        if (Me.getCurrentUser() != null) {
                            myId = String.valueOf(Me.getCurrentUser().uid);
                        }

                        if (myId != null && !receiverKey.equalsIgnoreCase(myId)) {
                            return;
                        }
                    }
                }
            } catch (Exception exap) {
                exap.printStackTrace();
            }

            final PushHelper.PushInfo pushInfo = PushHelper.parsePushInfo(applicationContext, notification);
            // A notification is built only when the parsed title is non-empty and PushHelper
            // allows it for this payload.
            if (!TextUtils.isEmpty(pushInfo.title) && PushHelper.isNotificationEnabled(notification)) {
                // Resets the shared flag to false just before a notification is posted.
                NiceApplication.notificationsCleared = false;

                NotificationCompat.Builder builder = new NotificationCompat.Builder(applicationContext)
                        .setContentTitle(pushInfo.title)
                        .setContentText(pushInfo.content)
                        .setLargeIcon(pushInfo.largeIcon)
                        .setSmallIcon(pushInfo.smallIcon)
                        .setTicker(pushInfo.title)
                        .setOngoing(false)
                        .setAutoCancel(true);

                Intent pendingIntent = PushHelper.buildClickIntent(applicationContext, notification, appId);

                // The notification id doubles as the request code, so pushes with different ids
                // get separate PendingIntents. FLAG_UPDATE_CURRENT replaces the extras on a match,
                // and FLAG_ONE_SHOT lets the PendingIntent fire once.
                builder.setContentIntent(PendingIntent.getBroadcast(applicationContext.getApplicationContext(), PushHelper.getNotificationId(notification), pendingIntent,
                        PendingIntent.FLAG_UPDATE_CURRENT
                                | PendingIntent.FLAG_ONE_SHOT));

                Notification noti = builder.build();
                AudioManager audioManager = (AudioManager) applicationContext.getSystemService(Context.AUDIO_SERVICE);
                boolean vibrate = pushInfo.vibrate;
                boolean sound = pushInfo.sound;

                // The device ringer mode can only turn the payload's choices off: silent drops
                // both, vibrate mode drops sound, and normal keeps both.
                switch (audioManager.getRingerMode()) {
                    case AudioManager.RINGER_MODE_SILENT:
                        vibrate = false;
                        sound = false;
                        break;
                    case AudioManager.RINGER_MODE_VIBRATE:
                        sound = false;
                        break;
                    case AudioManager.RINGER_MODE_NORMAL:
                        break;
                }

                if (vibrate) {
                    // Pattern in milliseconds: wait 1000, vibrate 100, then pause 1000.
                    noti.vibrate = new long[]{1000, 100, 1000};
                }

                if (sound) {
                    noti.sound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                } else {
                    // -2 has every bit set except bit 0, so this clears DEFAULT_SOUND (value 1)
                    // and the default sound is not played.
                    noti.defaults &= -2;
                }

                NotificationManager notificationManager = (NotificationManager) applicationContext.getSystemService(Context.NOTIFICATION_SERVICE);

                // MIUI badge count is set through reflection
                if (pushInfo.badgeCount != -1) {
                    try {
                        Object miui = ReflectUtil.forName("android.app.MiuiNotification").newInstance();
                        Field field = miui.getClass().getDeclaredField("messageCount");
                        field.setAccessible(true);
                        field.set(miui, pushInfo.badgeCount);
                        Field extraNotificationField = noti.getClass().getField("extraNotification");
                        extraNotificationField.set(noti, miui);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // The badge count is passed on here whether or not the reflection step ran.
                KeyboardUtils.setBadgeCount(applicationContext, pushInfo.badgeCount);
                notificationManager.notify(PushHelper.getNotificationId(notification), noti);
            }
        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
    }

    @Override
    public void onNotificationMessageClicked(Context context, PushMessage message) {
        Logger.e(TAG, "onNotificationMessageClicked " + message.content);

        try {
            JSONObject notification = new JSONObject(message.content);
            // Clicked SDK notifications skip the broadcast and start the target activity directly
            // through handleClick.
            PushClickReceiver.handleClick(context, PushHelper.buildClickIntent(context, notification, message.appId));
            Logger.e(TAG, "sendBroadcast " + message.content);
        } catch (Throwable exp) {
            exp.printStackTrace();
        }
    }

    @Override
    public void onNotificationMessageArrived(Context context, PushMessage message) {
        Logger.e(TAG, "onNotificationMessageArrived " + message.content);
        try {
            String payload = message.content;
            JSONObject notification = new JSONObject(payload);
            // getString throws when nurl is missing, and the catch then also skips the badge
            // update below.
            if (notification.getString("nurl").contains("chat")) {
                if (KeyboardUtils.isActivityOnTop(
                        context,
                        NiceChatActivity.class.getName())) {
                    // Chat is refreshed only when its activity is on top and nurl contains "chat".
                    ChatRefresher.refreshChat(context);
                }
            }
            JSONObject apsObj = notification.optJSONObject("aps");
            if (apsObj != null) {
                // A missing badge gives -1 and is ignored; values of 0 and above are applied.
                int badge = apsObj.optInt("badge", -1);
                if (badge >= 0) {
                    KeyboardUtils.setBadgeCount(context, badge);
                }
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    @Override
    public void onCommandResult(Context context, PushCommandMessage message) {
        Logger.e(TAG, "onCommandResult " + message.command + " " + message.resultCode + " " + message.reason);
    }

    @Override
    public void onReceiveRegisterResult(Context context, PushCommandMessage message) {
        Logger.e(TAG, "onReceiveRegisterResult");

        String command = message.command;
        List<String> arguments = message.commandArguments;
        // First command argument, or null when there are none; it is only logged.
        String cmdArg1 = ((arguments != null && arguments.size() > 0)
                ? arguments.get(0) : null);
        if ("register".equals(command)
                && message.resultCode == 0L) {
            EventBus.getDefault().post(new RefreshMiPushIdEvent());
        }
        if ("register".equals(command)
                && message.resultCode == 0L) {
            Logger.e(TAG, "regId " + cmdArg1);
        }
    }
}
