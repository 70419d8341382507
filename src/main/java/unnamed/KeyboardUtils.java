package unnamed;

import android.content.Context;

/**
 * Device and process helpers.
 */
public class KeyboardUtils {

    /**
     * Name of the app's default shared preferences file, "<package>_preferences".
     */
    public static String getSharedPreferencesName(Context context) {
        return context.getPackageName() + "_preferences";
    }
}
