/*
 * Parses a Content-Type header value into a lower-cased type and subtype plus an optional charset
 * parameter, keeping the raw text for toString. parse is the only way to build one, and getCharset
 * resolves the stored charset name on each call.
 */
package unnamed;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.nio.charset.Charset;
import java.util.Locale;

/**
 * A Content-Type value, e.g. "application/json; charset=utf-8": its type, subtype and charset.
 */
public final class MediaType2 {
    /**
     * The value exactly as given to parse, returned unchanged by toString.
     */
    private final String value;
    private final String type;
    private final String subtype;
    private final String charset;

    private MediaType2(String value, String type, String subtype, String charset) {
        this.value = value;
        this.type = type;
        this.subtype = subtype;
        this.charset = charset;
    }

    /**
     * Null for an empty value or one without "type/subtype".
     */
    @Nullable
    public static MediaType2 parse(@Nullable String value) {
        if (TextUtils.isEmpty(value)) {
            return null;
        }
        String[] parts = value.split(";");
        String[] typeParts = parts[0].trim().split("/");
        // The part before the first ';' must split on '/' into exactly two non-empty pieces:
        // "text/html" passes, while "text", "text/" and "a/b/c" all return null.
        if (typeParts.length != 2 || typeParts[0].isEmpty() || typeParts[1].isEmpty()) {
            return null;
        }
        String charset = null;
        for (int i = 1; i < parts.length; i++) {
            // The limit of 2 keeps any '=' inside the value; if charset appears more than once,
            // the last one wins, and quotes are stripped so "\"utf-8\"" becomes utf-8.
            String[] pair = parts[i].trim().split("=", 2);
            if (pair.length == 2 && "charset".equalsIgnoreCase(pair[0].trim())) {
                charset = pair[1].trim().replace("\"", "");
            }
        }
        // Lower-casing with Locale.US keeps the result the same on devices with other default
        // locales.
        return new MediaType2(value, typeParts[0].toLowerCase(Locale.US), typeParts[1].toLowerCase(Locale.US), charset);
    }

    public String getType() {
        return type;
    }

    public String getSubtype() {
        return subtype;
    }

    /**
     * The declared charset, or null when none is declared or it is unknown here.
     */
    @Nullable
    public Charset getCharset() {
        if (charset == null) {
            return null;
        }
        try {
            return Charset.forName(charset);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    @NonNull
    @Override
    public String toString() {
        return value;
    }
}
