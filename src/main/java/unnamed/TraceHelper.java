/*
 * Records up to five nested trace sections with their names and start times. Deeper begins are
 * only counted, and endSection pops them first.
 */
package unnamed;

import androidx.core.os.TraceCompat;

public class TraceHelper {
    public final String[] names = new String[5];
    public final long[] startTimes = new long[5];
    public int depth = 0;
    public int overflowCount = 0;

    public void beginSection(String sectionName) {
        // Past five levels no trace section is opened, so the matching end returns 0 without
        // touching the stack.
        if (depth == 5) {
            ++overflowCount;
        } else {
            names[depth] = sectionName;
            startTimes[depth] = System.nanoTime();
            TraceCompat.beginSection(sectionName);
            ++depth;
        }
    }

    public float endSection(String sectionName) {
        if (overflowCount > 0) {
            --overflowCount;
            return 0.0f;
        }

        --depth;
        if (depth == -1) {
            throw new IllegalStateException("Can't end trace section. There are none.");
        }
        // Ends must come in reverse order of begins, with matching names.
        if (!sectionName.equals(names[depth])) {
            throw new IllegalStateException("Unbalanced trace call " + sectionName + ". Expected " + names[depth] + ".");
        }

        TraceCompat.endSection();
        // Nanoseconds become milliseconds: 2,500,000 ns gives 2.5.
        return (System.nanoTime() - startTimes[depth]) / 1000000.0f;
    }
}
