package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.blankj.utilcode.util.Utils;

/**
 * Compares update versions with the installed one and limits how often an update is offered.
 */
public final class VersionUtils {
    private VersionUtils() {
    }

    /** Whether versionName, e.g. "5.10.2", is later than the installed version. */
    public static boolean isNewVersion(String versionName) {
        if (versionName == null || versionName.isEmpty()) {
            return false;
        }
        String current = AppVersionUtils.getVersionName(Utils.getApp());
        return compare(versionName, current) > 0;
    }

    /**
     * Whether the update to versionName was already offered limitDisplay times; a limit of 0 or
     * less means no limit. Each call that is not limited counts as one more offer.
     */
    public static boolean isPromptLimited(String versionName, int limitDisplay) {
        SharedPreferences prefs = Utils.getApp()
                .getSharedPreferences(UpdateRecords.PREFS_NAME, Context.MODE_PRIVATE);
        String key = "prompt_count_" + versionName;
        int shown = prefs.getInt(key, 0);
        if (limitDisplay > 0 && shown >= limitDisplay) {
            return true;
        }
        prefs.edit().putInt(key, shown + 1).apply();
        return false;
    }

    /** Compares dotted versions part by part as numbers; missing parts count as 0. */
    static int compare(String a, String b) {
        String[] pa = a.split("\\.");
        String[] pb = b == null ? new String[0] : b.split("\\.");
        for (int i = 0; i < Math.max(pa.length, pb.length); i++) {
            int x = i < pa.length ? toNumber(pa[i]) : 0;
            int y = i < pb.length ? toNumber(pb[i]) : 0;
            if (x != y) {
                return Integer.compare(x, y);
            }
        }
        return 0;
    }

    private static int toNumber(String part) {
        StringBuilder digits = new StringBuilder();
        for (char c : part.toCharArray()) {
            if (!Character.isDigit(c)) {
                break;
            }
            digits.append(c);
        }
        try {
            return digits.length() == 0 ? 0 : Integer.parseInt(digits.toString());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
