package unnamed;

import android.content.Context;

import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.login.LoginManager;

import java.util.Arrays;
import java.util.List;

/**
 * Sign-in dialog setup, built by its Builder; holds the context the sign-in screens use.
 */
public class DialogHelper {

    public Context context;

    public static class Builder {

        /** A new helper; its caller sets the context. */
        public static DialogHelper build() {
            return new DialogHelper();
        }

        /**
         * Makes sure the Facebook SDK is initialized before its login or token classes are used.
         * Without a Facebook app id in the manifest the SDK stays off and Facebook sign-in with it.
         */
        public static void setup() {
            if (!FacebookSdk.isInitialized()) {
                try {
                    FacebookSdk.sdkInitialize(AppContext.getContext());
                } catch (FacebookException e) {
                    Logger.warn("DialogHelper", "Facebook SDK not initialized: " + e.getMessage());
                }
            }
        }
    }

    /** Signs out of Facebook, so the next login asks afresh. */
    public static void reset() {
        LoginManager.getInstance().logOut();
    }

    /**
     * The read permissions the Facebook sign-in asks for; the bind screen asks again while
     * user_photos is missing from the token.
     */
    public static List<String> getReadPermissions() {
        return Arrays.asList("public_profile", "user_photos");
    }
}
