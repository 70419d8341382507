/*
 * Receives JPush callbacks for the app. When a notification arrives, its push id is passed to
 * UploadRepository; when one is opened, its URL gets page_from=push added and goes through Router,
 * which starts activities through startActivitySafely. Button clicks and the other callbacks only
 * log or defer to the base class. Parsing and routing errors are caught and printed inside each
 * callback, so a bad payload does not escape it.
 */
package com.quaronia.live.push;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.BaseBundle;

import cn.jpush.android.api.CmdMessage;
import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageService;

import com.quaronia.live.NiceApplication;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import unnamed.JPushNotification;
import unnamed.JPushUtils;
import unnamed.Logger;
import unnamed.ActionLauncher;
import unnamed.Router;
import unnamed.UploadRepository;

public final class PushMessageService extends JPushMessageService {
    /**
     * Log tag used by every callback in this class.
     */
    @NotNull
    private static final String TAG = "PushMessageService";
    @NotNull
    public static final Companion Companion = new Companion(null);

    /**
     * NEW_TASK lets an activity start from a non-Activity context such as this service's.
     * CLEAR_TOP brings an existing instance of the target forward in its task and closes the
     * activities above it. A failed start is printed and dropped.
     */
    private static final void startActivitySafely(Context context, Intent intent) {
        try {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onMultiActionClicked(@NotNull Context context, @NotNull Intent intent) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(intent, "intent");
        Logger.debug(TAG, "[onMultiActionClicked] 用户点击了通知栏按钮");
        BaseBundle extras = intent.getExtras();
        // Throws if the click intent carries no extras at all; a missing action key in the extras
        // is handled below by logging and returning.
        Intrinsics.checkNotNull(extras);
        String string = extras.getString("cn.jpush.android.NOTIFIACATION_ACTION_EXTRA");
        if (string == null) {
            Logger.log(TAG, "ACTION_NOTIFICATION_CLICK_ACTION nActionExtra is null");
            return;
        }
        // The three known action keys only log which button was hit and return; any other key
        // falls through to the undefined-button log after the switch.
        switch (string) {
            case "my_extra1":
                Logger.log(TAG, "[onMultiActionClicked] 用户点击通知栏按钮一");
                return;
            case "my_extra2":
                Logger.log(TAG, "[onMultiActionClicked] 用户点击通知栏按钮二");
                return;
            case "my_extra3":
                Logger.log(TAG, "[onMultiActionClicked] 用户点击通知栏按钮三");
                return;
            default:
                break;
        }
        Logger.log(TAG, "[onMultiActionClicked] 用户点击通知栏按钮未定义");
    }

    @Override
    public void onNotificationSettingsCheck(@NotNull Context context, boolean z, int i) {
        Intrinsics.checkNotNullParameter(context, "context");
        // super runs first, then isOn and source are logged as received.
        super.onNotificationSettingsCheck(context, z, i);
        Logger.log(TAG, "[onNotificationSettingsCheck] isOn:" + z + ",source:" + i);
    }

    @Override
    public void onNotifyMessageArrived(@NotNull Context context, @NotNull NotificationMessage notificationMessage) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(notificationMessage, "message");
        Logger.log(TAG, "[onNotifyMessageArrived] " + notificationMessage);
        try {
            // JPushUtils.parseExtras turns the notification's extras into a JPushNotification; a
            // null result skips the push-id binding.
            JPushNotification parseExtras = JPushUtils.parseExtras(notificationMessage.notificationExtras);
            if (parseExtras != null) {
                Logger.log(TAG, parseExtras.toString());
                // Passes the parsed push id to UploadRepository.bindJiguangPush. Any exception
                // from parsing or this call is printed below, and the callback returns normally.
                UploadRepository.getInstance().bindJiguangPush(parseExtras.getPushId());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onNotifyMessageOpened(@NotNull Context context, @NotNull NotificationMessage notificationMessage) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(notificationMessage, "message");
        Logger.log(TAG, "[onNotifyMessageOpened] " + notificationMessage);
        if (!NiceApplication.isPrivacyAgreed) {
            try {
                JPushNotification parseExtras = JPushUtils.parseExtras(notificationMessage.notificationExtras);
                if (parseExtras != null) {
                    // page_from=push is appended to the notification URL before routing. The
                    // launcher's callback sends each intent to startActivitySafely. A null URL
                    // makes Uri.parse throw, and the catch below absorbs it.
                    Router.routeUri(Uri.parse(parseExtras.getUrl()).buildUpon().appendQueryParameter("page_from", "push").build(), new ActionLauncher(context, intent -> startActivitySafely(context, intent)));
                    // After routing, the same push id is bound again, this time through
                    // bindPushPlatform with a platform key.
                    UploadRepository.getInstance().bindPushPlatform("jiguang", parseExtras.getPushId());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onAliasOperatorResult(@NotNull Context context, @NotNull JPushMessage jPushMessage) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(jPushMessage, "jPushMessage");
        // Alias, tag-check, mobile-number and tag results are not handled here; each of these
        // overrides only defers to the base class.
        super.onAliasOperatorResult(context, jPushMessage);
    }

    @Override
    public void onCheckTagOperatorResult(@NotNull Context context, @NotNull JPushMessage jPushMessage) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(jPushMessage, "jPushMessage");
        super.onCheckTagOperatorResult(context, jPushMessage);
    }

    @Override
    public void onCommandResult(@NotNull Context context, @NotNull CmdMessage cmdMessage) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(cmdMessage, "cmdMessage");
        // Command results, connection changes, custom messages, dismissals and registration ids
        // are only logged, and nothing else reacts to them.
        Logger.log(TAG, "[onCommandResult] " + cmdMessage);
    }

    @Override
    public void onConnected(@NotNull Context context, boolean z) {
        Intrinsics.checkNotNullParameter(context, "context");
        Logger.log(TAG, "[onConnected] " + z);
    }

    @Override
    public void onMessage(@NotNull Context context, @NotNull CustomMessage customMessage) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(customMessage, "customMessage");
        Logger.log(TAG, "[onMessage] " + customMessage);
    }

    @Override
    public void onMobileNumberOperatorResult(@NotNull Context context, @NotNull JPushMessage jPushMessage) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(jPushMessage, "jPushMessage");
        super.onMobileNumberOperatorResult(context, jPushMessage);
    }

    @Override
    public void onNotifyMessageDismiss(@NotNull Context context, @NotNull NotificationMessage notificationMessage) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(notificationMessage, "message");
        Logger.log(TAG, "[onNotifyMessageDismiss] " + notificationMessage);
    }

    @Override
    public void onRegister(@NotNull Context context, @NotNull String str) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(str, "registrationId");
        Logger.log(TAG, "[onRegister] " + str);
    }

    @Override
    public void onTagOperatorResult(@NotNull Context context, @NotNull JPushMessage jPushMessage) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(jPushMessage, "jPushMessage");
        super.onTagOperatorResult(context, jPushMessage);
    }

    /**
     * Empty companion holder; the DefaultConstructorMarker constructor only delegates to the
     * no-argument one.
     */
    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
