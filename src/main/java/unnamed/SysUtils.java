package unnamed;

import android.content.Context;

/**
 * Checks about the system setting that decide how a text is put together.
 */
public class SysUtils {

    /**
     * Whether a sentence gets its closing part after the last name. Chinese word order puts the
     * verb after the name, so only a Chinese locale takes the suffix.
     */
    public static boolean shouldAppendSuffix(Context context) {
        return AppVersionUtils.isChinese(context);
    }
}
