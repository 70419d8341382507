/*
 * Helpers for clearing WebView state and converting a User into a JSON object. clearWebViewData
 * first removes cookies, then deletes two WebView databases and all Web Storage data. Exceptions
 * in each step are caught and printed, so callers never see them. An exception during the database
 * step skips the storage wipe. identity returns its argument unchanged.
 */
package unnamed;

import android.content.Context;
import android.webkit.CookieManager;
import android.webkit.WebStorage;

import androidx.annotation.NonNull;

import com.quaronia.live.data.enumerable.User;

import org.json.JSONException;
import org.json.JSONObject;

public class WebViewUtils {
    public static Context identity(Context context) {
        return context;
    }

    public static void clearWebViewCookies() {
        try {
            // A null callback removes cookies without a completion notice. flush then persists the
            // emptied cookie store.
            CookieManager.getInstance().removeAllCookies(null);
            CookieManager.getInstance().flush();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void clearWebViewData(@NonNull Context context) {
        clearWebViewCookies();
        try {
            context.deleteDatabase("webviewCache.db");
            context.deleteDatabase("webview.db");
            WebStorage.getInstance().deleteAllData();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static JSONObject userToJson(User user) {
        // A null user yields null rather than an empty object. If a put throws, filling stops and
        // the partly filled object is still returned.
        if (null != user) {
            User current = user;
            JSONObject json = new JSONObject();
            try {
                json.put("gender", current.gender);
                json.put("location", current.location);
                json.put("verified_reason", current.verifiedReason);
                json.put("id", current.uid);
                json.put("is_verified", current.verified);
                json.put("avatar", current.avatar);
                // The same verified value is written under both is_verified and verified.
                json.put("verified", current.verified);
                json.put("description", current.description);
                json.put("chat_limit", current.chatLimit);
                json.put("name", current.name);
                json.put("remark_name", current.remarkName);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return json;
        } else {
            return null;
        }
    }
}
