package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.WorkerThread;

import com.quaronia.live.NiceApplication;

/**
 * Handles the socket frames that the socket process forwards to the main process, on the looper it
 * is created with (SocketMessageReceiver gives it its own HandlerThread). A live-room update is
 * passed on to the live screens by the "live_nice_push_service_live_update_msg_action" broadcast,
 * whose "nice_push_service_key_update_live" bytes LiveMessageHelper parses; other frame types are
 * only logged.
 */
public class ParseMsgHelper extends Handler {
    private static final String TAG = "ParseMsgHelper";

    /** Frame type of a live-room update; its body is a LiveNewIteractionReqV2. */
    public static final int TYPE_LIVE_NEW_MESSAGE = 2;

    /** Pre-check result of the socket process when it has no address to connect to. */
    public static final int PRE_CHECK_ADDRESS_NULL = 1;

    public ParseMsgHelper(Looper looper) {
        super(looper);
    }

    public static ParseMsgHelper create(Looper looper) {
        return new ParseMsgHelper(looper);
    }

    @WorkerThread
    public void sendMsg(int messageType, byte[] messageBody) {
        Logger.d(TAG, "socket message type:" + messageType);
        switch (messageType) {
            case TYPE_LIVE_NEW_MESSAGE:
                if (messageBody != null) {
                    Context context = NiceApplication.getApplication();
                    Intent intent = new Intent("live_nice_push_service_live_update_msg_action");
                    intent.setPackage(context.getPackageName());
                    intent.putExtra("msg_type", 0);
                    intent.putExtra("nice_push_service_key_update_live", messageBody);
                    context.sendBroadcast(intent);
                }
                break;
            default:
                break;
        }
    }

    /** Without an address the socket cannot connect: fetch the hosts again, which reconnects. */
    @WorkerThread
    public void onPreCheckResult(int result) {
        Logger.d(TAG, "socket pre check result:" + result);
        if (result == PRE_CHECK_ADDRESS_NULL) {
            SocketHelper.loadSocketHost();
        }
    }
}
