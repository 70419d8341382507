// Stand-in for the JPush client SDK (cn.jpush.android.api), which no registry here serves. There is no push
// connection in this build: nothing registers or arrives, so the callbacks below run only when
// something calls them.
// Opened notifications are only recorded here, since there is no push server to report them to.
package cn.jpush.android.api;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class JPushInterface {

    private static final List<String> OPENED = new ArrayList<>();

    private JPushInterface() {
    }

    public static void reportNotificationOpened(Context context, String msgId, byte romType) {
        synchronized (OPENED) {
            OPENED.add(msgId + "/" + romType);
        }
    }

    /** Notifications reported as opened, as "msgId/romType". */
    public static List<String> getOpenedReports() {
        synchronized (OPENED) {
            return Collections.unmodifiableList(new ArrayList<>(OPENED));
        }
    }
}
