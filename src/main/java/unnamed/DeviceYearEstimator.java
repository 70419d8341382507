/*
 * Guesses a device's year class from three hardware readings: core count, maximum CPU frequency
 * and total memory. Each reading is mapped through fixed thresholds to a year, or to -1 when it
 * cannot be read. estimateYear keeps the valid guesses and returns their median, and getCachedYear
 * computes that once per process and reuses it.
 */
package unnamed;

import android.content.Context;

import com.facebook.device.yearclass.DeviceInfo;

import java.util.ArrayList;
import java.util.Collections;

public class DeviceYearEstimator {
    public static volatile Integer cachedYear;

    /**
     * Double-checked locking: the volatile field lets later calls skip the lock, and the second
     * null check inside it stops two threads that both saw null from estimating twice.
     */
    public static int getCachedYear(Context context) {
        if (cachedYear == null) {
            synchronized (DeviceYearEstimator.class) {
                if (cachedYear == null) {
                    cachedYear = estimateYear(context);
                }
            }
        }
        return cachedYear;
    }

    public static int estimateYear(Context context) {
        ArrayList<Integer> estimations = new ArrayList<>();
        addValid(estimations, estimateFromCoreCount());
        addValid(estimations, estimateFromCpuFrequency());
        addValid(estimations, estimateFromMemory(context));

        // This -1 means none of the three readings was usable.
        if (estimations.isEmpty()) {
            return -1;
        }

        // median of the valid estimations
        Collections.sort(estimations);
        // An odd count returns the middle item, e.g. sorted 2011, 2012, 2013 gives index 1, so
        // 2012.
        if ((estimations.size() & 0x1) == 1) {
            return estimations.get(estimations.size() / 2);
        }
        // An even count averages the two middle items with integer division, e.g. 2010 and 2013
        // gives 2010 + 3/2 = 2011.
        int center = estimations.size() / 2 - 1;
        return estimations.get(center) +
                ((estimations.get(center + 1) - estimations.get(center)) / 2);
    }

    public static void addValid(ArrayList<Integer> estimations, int estimation) {
        if (estimation != -1) {
            estimations.add(estimation);
        }
    }

    public static int estimateFromCoreCount() {
        int nCores = DeviceInfo.getNumberOfCPUCores();
        if (nCores < 1) {
            return -1;
        }
        if (nCores == 1) {
            return 2008;
        }

        if (nCores <= 3) {
            return 2011;
        }
        return 2012;
    }

    public static int estimateFromMemory(Context context) {
        long bytes = DeviceInfo.getTotalMemory(context);
        if (bytes <= 0) {
            return -1;
        }
        // Thresholds are in bytes, and each branch takes sizes above the previous limit up to its
        // own, so 300 MB gives 2010. The 2048 MB limit uses long literals because 2048 MB is 2^31
        // bytes, past the int range.
        if (bytes <= 192 * 1024 * 1024) {
            return 2008;
        }

        if (bytes <= 290 * 1024 * 1024) {
            return 2009;
        }

        if (bytes <= 512 * 1024 * 1024) {
            return 2010;
        }

        // 1024MB
        if (bytes <= 1024 * 1024 * 1024) {
            return 2011;
        }

        // 1536MB
        if (bytes <= 1536 * 1024 * 1024) {
            return 2012;
        }

        // 2048MB
        if (bytes <= 2048L * 1024L * 1024L) {
            return 2013;
        }
        return 2014;
    }

    public static int estimateFromCpuFrequency() {
        // The frequency is in kHz, so 528000 is 528 MHz; a reading of -1 is passed on as
        // unreadable.
        long freq = DeviceInfo.getCPUMaxFreqKHz();
        if (freq == -1) {
            return -1;
        }
        if (freq <= 528000) {
            return 2008;
        }

        if (freq <= 620000) {
            return 2009;
        }

        if (freq <= 1020000) {
            return 2010;
        }

        if (freq <= 1220000) {
            return 2011;
        }

        if (freq <= 1520000) {
            return 2012;
        }

        if (freq <= 2020000) {
            return 2013;
        }
        return 2014;
    }
}
