package unnamed;

import android.content.Context;
import android.content.Intent;

/**
 * Chat notifications the app broadcasts to its own screens: "live_nice_push_new_message" makes
 * MainActivity and the message tab reload unread counts, and
 * "live_nice_push_service_chat_update_list_msg_action" makes the chat lists reload.
 */
public final class LiveSdk {

    private LiveSdk() {
    }

    public static void refreshUnread(Context context) {
        notifyNewMessage(context);
    }

    public static void notifyNewMessage(Context context) {
        send(context, "live_nice_push_new_message");
    }

    public static void notifyChatListChanged(Context context) {
        send(context, "live_nice_push_service_chat_update_list_msg_action");
    }

    private static void send(Context context, String action) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(action);
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }
}
