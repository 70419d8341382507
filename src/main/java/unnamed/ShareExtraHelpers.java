/*
 * Reads the "display5" object in a chat message's share extra JSON. isExpired compares its
 * expire_time with the current time, and parseLinkId takes the numeric id query parameter of its
 * link; failures print a stack trace and fall back to expired or 0.
 */
package unnamed;

import android.net.Uri;

import com.quaronia.live.chat.data.ChatMsgData;

import org.json.JSONObject;

public class ShareExtraHelpers {
    public static boolean isExpired(ChatMsgData.Msg msg) {
        try {
            JSONObject jSONObjectA = msg.getShareExtra();
            long j = jSONObjectA.getJSONObject("display5").optLong("expire_time", 0L);
            Logger.d("ShareExtraHelpers", "expireTime " + jSONObjectA);
            // expire_time is in seconds, hence the × 1000; a missing value is 0, so the message
            // counts as expired.
            return System.currentTimeMillis() > j * 1000;
        } catch (Throwable th) {
            th.printStackTrace();
            return true;
        }
    }

    public static long parseLinkId(ChatMsgData.Msg msg) {
        long lParseLong = 0;
        try {
            // A link ending in ?id=42 gives 42; a missing id makes parseLong throw, which leaves
            // 0.
            lParseLong = Long.parseLong(Uri.parse(msg.getShareExtra().getJSONObject("display5").getString("link")).getQueryParameter("id"));
        } catch (Throwable th) {
            th.printStackTrace();
        }
        return lParseLong;
    }
}
