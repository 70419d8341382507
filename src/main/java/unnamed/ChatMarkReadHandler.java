/*
 * Decodes a mark-read message from raw bytes, then marks that chat read in the chat list and calls
 * markAllRead on the message table derived from its cid.
 */
package unnamed;

import androidx.annotation.WorkerThread;

public class ChatMarkReadHandler {

    @WorkerThread
    public static void handleChatMarkRead(byte[] body) {
        // Any Throwable, decode failures included, is printed and reported rather than rethrown,
        // and the steps after the failing one are skipped.
        try {
            ChatMarkReadMessage markRead = ChatMarkReadMessage.ADAPTER.decode(body);
            Logger.i("SOCKET-MSG", "type: TYPE_CHAT_MARK_READ -- body: " + markRead.toString());
            long cid = markRead.cid;
            ChatListDao.getInstance().markCidRead(cid);
            ChatMsgDao.getInstance().markAllRead(ChatMsgDao.getInstance().getPhotoTableName(cid));
        } catch (Throwable e) {
            e.printStackTrace();
            CrashReporter.report(e);
        }
    }

}
