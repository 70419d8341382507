/*
 * Hands out one formatter per pattern and locale, cached in a concurrent map, and each formatter
 * builds its own SimpleDateFormat lazily for every thread that calls format, since a single
 * SimpleDateFormat instance keeps mutable state and must not be shared between threads.
 */
package unnamed;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A date pattern that can be used from any thread: each thread formats with its own
 * SimpleDateFormat. Formatters are shared per pattern and locale.
 */
public class DateFormatter {
    private static final Map<String, DateFormatter> cache = new ConcurrentHashMap<>();

    private final String pattern;
    private final Locale locale;
    /**
     * initialValue runs once per thread, on that thread's first format call, using the pattern and
     * locale fixed at construction.
     */
    private final ThreadLocal<SimpleDateFormat> format = new ThreadLocal<SimpleDateFormat>() {
        @Override
        protected SimpleDateFormat initialValue() {
            return new SimpleDateFormat(pattern, locale);
        }
    };

    private DateFormatter(String pattern, Locale locale) {
        this.pattern = pattern;
        this.locale = locale;
    }

    public static DateFormatter getInstance(String pattern) {
        return getInstance(pattern, Locale.getDefault());
    }

    public static DateFormatter getInstance(String pattern, Locale locale) {
        // The key joins pattern and locale, for example "yyyy-MM-dd|en_US", so one pattern gets a
        // separate formatter for each locale.
        String key = pattern + "|" + locale;
        DateFormatter formatter = cache.get(key);
        if (formatter == null) {
            formatter = new DateFormatter(pattern, locale);
            cache.put(key, formatter);
        }
        return formatter;
    }

    public static DateFormatter of(String pattern, Locale locale) {
        return getInstance(pattern, locale);
    }

    public String format(Date date) {
        return format.get().format(date);
    }
}
