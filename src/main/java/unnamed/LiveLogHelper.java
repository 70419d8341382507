package unnamed;

import android.content.Context;

import com.quaronia.common.analytics.NiceLogAgent;

import java.util.HashMap;

/**
 * Logs what a viewer did to an anchor in a live room (such as "follow") through NiceLogAgent,
 * with the anchor's uid, the scene and the page the viewer came from. Any exception is printed
 * and swallowed, so the caller never sees it.
 */
public class LiveLogHelper {

    /**
     * Certification is asked for before a live is created when the server gave a reason for it
     * (the "verify_reason" preference the certify page shows).
     */
    public static boolean isCertifyRequired() {
        return !android.text.TextUtils.isEmpty(PreferenceUtils.getString("verify_reason", ""));
    }

    public static void logAnchorAction(Context context, String action, String anchorUid, String scene, String from) {
        try {
            HashMap<String, String> hashMap = new HashMap<>(4);
            hashMap.put("function_tapped", action);
            hashMap.put("anchor_uid", anchorUid);
            hashMap.put("scene", scene);
            hashMap.put("from", from);
            NiceLogAgent.onActionDelayEventByWorker(context, "live_anchor_action", hashMap);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
