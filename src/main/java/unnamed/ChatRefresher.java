package unnamed;

import android.content.Context;
import android.content.Intent;

/**
 * Tells an open chat screen that new messages arrived, so it reloads them.
 */
public class ChatRefresher {

    public static void refreshChat(Context context) {
        Intent intent = new Intent("live_nice_push_service_chat_new_message_action");
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }
}
