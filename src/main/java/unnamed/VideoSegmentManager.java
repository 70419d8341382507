package unnamed;

import com.blankj.utilcode.util.Utils;
import com.quaronia.live.videoeditor.bean.VideoSegmentInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The video segments recorded on the record page, in recording order. Shared by the page and its
 * merge step; the page clears it whenever its views are created.
 */
public class VideoSegmentManager {
    private static final String OUTPUT_DIR = "video_record";
    private static final VideoSegmentManager INSTANCE = new VideoSegmentManager();

    public final List<VideoSegmentInfo> segments = new ArrayList<>();

    public static VideoSegmentManager getInstance() {
        return INSTANCE;
    }

    /**
     * Directory the merged recordings are written to; made when missing.
     */
    public static String getOutputDir() {
        File dir = new File(Utils.getApp().getFilesDir(), OUTPUT_DIR);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

    public int getCount() {
        return segments.size();
    }

    /**
     * True while a segment is marked for deletion (the first tap on delete).
     */
    public boolean hasSelectedSegment() {
        for (VideoSegmentInfo segment : segments) {
            if (segment.selected) {
                return true;
            }
        }
        return false;
    }

    public void clearSelection() {
        for (VideoSegmentInfo segment : segments) {
            segment.selected = false;
        }
    }

    /**
     * The ring items of the saved segments: each segment's ticks, drawn as saved (status 4).
     */
    public List<RecordProgressItem> getProgressList() {
        List<RecordProgressItem> list = new ArrayList<>();
        for (VideoSegmentInfo segment : segments) {
            RecordProgressItem item = new RecordProgressItem();
            item.progress = segment.progress;
            item.status = 4;
            list.add(item);
        }
        return list;
    }

    public VideoSegmentInfo getLastSegment() {
        return segments.isEmpty() ? null : segments.get(segments.size() - 1);
    }
}
