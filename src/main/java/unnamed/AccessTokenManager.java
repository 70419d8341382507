/*
 * All state is static: the token sits in a volatile field and the listeners in a copy-on-write
 * list, so a listener can be added while setCurrent is looping over them. setCurrent is the one
 * write path. It updates memory, then preferences, then each listener in the order they were
 * added.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The current access token, kept in preferences, and who hears it change. init loads the stored
 * token; a stored token that has expired is dropped and reported as invalidated (null).
 */
public final class AccessTokenManager {

    private static final String KEY_TOKEN = "key_access_token";
    private static final String KEY_EXPIRES = "key_access_token_expires";

    private static final List<AccessTokenListener> listeners = new CopyOnWriteArrayList<>();
    private static volatile AccessToken current;

    private AccessTokenManager() {
    }

    public static void addListener(AccessTokenListener listener) {
        listeners.add(listener);
    }

    public static void init(Context context) {
        String token = PreferenceUtils.getString(KEY_TOKEN, "");
        // With nothing stored, current stays null and no listener is called.
        if (TextUtils.isEmpty(token)) {
            return;
        }
        AccessToken stored = new AccessToken(token, PreferenceUtils.getLong(KEY_EXPIRES, 0));
        // An expired stored token goes through setCurrent(null), which also removes both keys and
        // tells every listener.
        setCurrent(stored.isExpired() ? null : stored);
    }

    public static AccessToken getCurrent() {
        return current;
    }

    public static void setCurrent(AccessToken accessToken) {
        current = accessToken;
        if (accessToken == null) {
            PreferenceUtils.remove(KEY_TOKEN);
            PreferenceUtils.remove(KEY_EXPIRES);
        } else {
            PreferenceUtils.putString(KEY_TOKEN, accessToken.token);
            PreferenceUtils.putLong(KEY_EXPIRES, accessToken.expires);
        }
        // Listeners run on the caller's thread, after the preferences have been written.
        for (AccessTokenListener listener : listeners) {
            listener.onChanged(accessToken);
        }
    }
}
