// Stand-in for the Aliyun short-video SDK (com.aliyun.svideosdk.recorder), which no registry here serves.
// The recorded parts of a recording: their files and durations (milliseconds), within the limits.
package com.aliyun.svideosdk.recorder;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class AliyunIClipManager {

    private final List<String> partPaths = new ArrayList<>();
    private final List<Long> partDurations = new ArrayList<>();
    private int maxDuration;
    private int minDuration;

    /** Called by the recorder when a part has been written. */
    public void addPart(String path, long durationMs) {
        partPaths.add(path);
        partDurations.add(durationMs);
    }

    public int getPartCount() {
        return partPaths.size();
    }

    public List<String> getVideoPathList() {
        return new ArrayList<>(partPaths);
    }

    public long getDuration() {
        long total = 0;
        for (long d : partDurations) {
            total += d;
        }
        return total;
    }

    public void deleteAllPart() {
        for (String path : partPaths) {
            if (path != null) {
                new File(path).delete();
            }
        }
        partPaths.clear();
        partDurations.clear();
    }

    public int getMaxDuration() {
        return maxDuration;
    }

    public void setMaxDuration(int maxDuration) {
        this.maxDuration = maxDuration;
    }

    public int getMinDuration() {
        return minDuration;
    }

    public void setMinDuration(int minDuration) {
        this.minDuration = minDuration;
    }
}
