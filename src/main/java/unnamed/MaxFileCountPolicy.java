/*
 * Accepts while the total file count is at most maxCount. With maxCount 5, a count of 5 passes and
 * 6 fails; a limit of zero or less is refused at construction.
 */
package unnamed;

import java.io.File;

public class MaxFileCountPolicy extends FileNamingPolicy {
    public final int maxCount;

    public MaxFileCountPolicy(int maxCount) {
        if (maxCount <= 0) {
            throw new IllegalArgumentException("Max count must be positive number!");
        }
        this.maxCount = maxCount;
    }

    @Override
    public boolean accept(File file, long totalSize, int totalCount) {
        return totalCount <= maxCount;
    }
}
