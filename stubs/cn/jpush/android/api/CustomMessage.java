// Stand-in for the JPush client SDK (cn.jpush.android.api), which no registry here serves. There is no push
// connection in this build: nothing registers or arrives, so the callbacks below run only when
// something calls them.
// A pass-through (non-notification) message.
package cn.jpush.android.api;

public class CustomMessage {

    public String messageId;
    public String title;
    public String message;
    public String extra;

    @Override
    public String toString() {
        return "CustomMessage{" + "messageId=" + messageId + ", "
                + "title=" + title + ", "
                + "message=" + message + ", "
                + "extra=" + extra + "}";
    }
}
