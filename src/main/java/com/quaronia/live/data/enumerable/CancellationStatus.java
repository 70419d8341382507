/*
 * Maps cancellation status strings to enum constants and back, and tells whether a status means
 * the account was deleted.
 */
package com.quaronia.live.data.enumerable;

import android.text.TextUtils;

public enum CancellationStatus {
    NORMAL,
    UNDER_REVIEW,
    AUDIT_FAILURE,
    DELETED;

    /**
     * Returns true only when the string parses to DELETED. Empty strings, unknown strings and the
     * other status strings all give false.
     */
    public static boolean isCancellationSucceed(String str) {
        return parseString(str) == DELETED;
    }

    public static CancellationStatus parseString(String str) {
        // A null or empty string counts as NORMAL, while an unknown non-empty string returns null.
        // For example, parseString("") gives NORMAL, and getString(NORMAL) then gives "normal".
        if (TextUtils.isEmpty(str)) {
            return NORMAL;
        }
        switch (str) {
            case "audit_failure":
                return AUDIT_FAILURE;
            case "normal":
                return NORMAL;
            case "under_review":
                return UNDER_REVIEW;
            case "deleted":
                return DELETED;
            default:
                return null;
        }
    }

    public static boolean isCancellationSucceed(CancellationStatus cancellationStatus) {
        return cancellationStatus == DELETED;
    }

    public static String getString(CancellationStatus cancellationStatus) {
        // null maps to "", which parseString reads back as NORMAL.
        if (cancellationStatus == null) {
            return "";
        }
        switch (cancellationStatus) {
            case NORMAL:
                return "normal";
            case UNDER_REVIEW:
                return "under_review";
            case AUDIT_FAILURE:
                return "audit_failure";
            case DELETED:
                return "deleted";
            default:
                return "";
        }
    }
}
