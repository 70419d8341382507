/*
 * Relative times come from Android's DateUtils at minute resolution in abbreviated form, and
 * formatTime and getRelativeTime give the same text as formatRelativeTime. Chat times pick a
 * pattern by calendar day and year in the default time zone, and isToday reuses that day test
 * against the current clock.
 */
package unnamed;

import android.content.Context;
import android.text.format.DateUtils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Time helpers for lists and chats. Times are epoch milliseconds.
 */
public class TimeUtils {

    public static long now() {
        return System.currentTimeMillis();
    }

    /**
     * "Just now", "5 minutes ago", "yesterday"... in the device language, relative to now.
     */
    public static String formatRelativeTime(Context context, long time, long now) {
        // Minute resolution counts whole minutes, so a time 90 seconds before now reads as 1
        // minute ago.
        return DateUtils.getRelativeTimeSpanString(time, now, DateUtils.MINUTE_IN_MILLIS,
                DateUtils.FORMAT_ABBREV_RELATIVE).toString();
    }

    public static String formatTime(Context context, long time, long now) {
        return formatRelativeTime(context, time, now);
    }

    public static String getRelativeTime(Context context, long time, long now) {
        return formatRelativeTime(context, time, now);
    }

    /**
     * A message time: only the clock for today, month and day within this year, the full date
     * before that.
     */
    public static String formatChatTime(long time, long now) {
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(time);
        Calendar current = Calendar.getInstance();
        current.setTimeInMillis(now);
        String pattern;
        // Example: 23:50 yesterday against 00:10 now differs in day of year, giving MM-dd HH:mm;
        // the last day of a year against the first of the next also differs in year, giving the
        // full date.
        if (isSameDay(then, current)) {
            pattern = "HH:mm";
        } else if (then.get(Calendar.YEAR) == current.get(Calendar.YEAR)) {
            pattern = "MM-dd HH:mm";
        } else {
            pattern = "yyyy-MM-dd HH:mm";
        }
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(time));
    }

    public static String format(long time, DateFormat format) {
        return format.format(new Date(time));
    }

    public static String formatDate(long time, DateFormat format) {
        return format(time, format);
    }

    public static boolean isToday(long time) {
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(time);
        return isSameDay(then, Calendar.getInstance());
    }

    /**
     * Year is compared too because day-of-year numbers repeat each year; both calendars use the
     * default zone.
     */
    private static boolean isSameDay(Calendar a, Calendar b) {
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR)
                && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
    }
}
