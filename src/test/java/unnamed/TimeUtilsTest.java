/*
 * Checks that TimeUtils.formatChatTime drops the date for a time earlier on the same day, and
 * drops the year for an earlier day in the same year. Also checks isToday against the current time
 * and against two days before it.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Calendar;

import org.junit.Test;

public class TimeUtilsTest {
    /**
     * Builds a local time with the month counted from 1; clear() zeroes the seconds and
     * milliseconds so that values compare exactly.
     */
    private static long at(int year, int month, int day, int hour, int minute) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, day, hour, minute);
        return calendar.getTimeInMillis();
    }

    @Test
    public void chatTimeShowsOnlyWhatDiffersFromNow() {
        long now = at(2024, 5, 20, 18, 0);
        assertEquals("09:05", TimeUtils.formatChatTime(at(2024, 5, 20, 9, 5), now));
        assertEquals("05-19 23:59", TimeUtils.formatChatTime(at(2024, 5, 19, 23, 59), now));
        assertEquals("2023-12-31 08:00", TimeUtils.formatChatTime(at(2023, 12, 31, 8, 0), now));
    }

    @Test
    public void todayIsTheCurrentCalendarDay() {
        assertTrue(TimeUtils.isToday(System.currentTimeMillis()));
        assertFalse(TimeUtils.isToday(System.currentTimeMillis() - 2L * 24 * 3600 * 1000));
    }
}
