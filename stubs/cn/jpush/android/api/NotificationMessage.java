// Stand-in for the JPush client SDK (cn.jpush.android.api), which no registry here serves. There is no push
// connection in this build: nothing registers or arrives, so the callbacks below run only when
// something calls them.
// A notification shown by the push service; notificationExtras is its JSON payload.
package cn.jpush.android.api;

public class NotificationMessage {

    public String msgId;
    public String notificationTitle;
    public String notificationContent;
    public String notificationExtras;

    @Override
    public String toString() {
        return "NotificationMessage{" + "msgId=" + msgId + ", "
                + "notificationTitle=" + notificationTitle + ", "
                + "notificationContent=" + notificationContent + ", "
                + "notificationExtras=" + notificationExtras + "}";
    }
}
