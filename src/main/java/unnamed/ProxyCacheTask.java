package unnamed;

import com.quaronia.live.video.cache.ProxyCacheException;

import java.io.File;
import java.util.Arrays;
import java.util.Comparator;

/**
 * One cached video file. Closing it keeps the cache directory within its file count: the files
 * used least recently go first.
 */
public class ProxyCacheTask {
    public final File file;
    private final int maxFiles;

    public ProxyCacheTask(File file, int maxFiles) {
        this.file = file;
        this.maxFiles = maxFiles;
    }

    /**
     * Whether the video is in the cache: its file exists and holds data.
     */
    public boolean isCompleted() {
        return file != null && file.isFile() && file.length() > 0;
    }

    public void close() throws ProxyCacheException {
        File dir = file.getParentFile();
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null || files.length <= maxFiles) {
            return;
        }
        Arrays.sort(files, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                return Long.compare(a.lastModified(), b.lastModified());
            }
        });
        for (int i = 0; i < files.length - maxFiles; i++) {
            if (!files[i].delete() && files[i].exists()) {
                throw new ProxyCacheException("cannot delete cached file " + files[i]);
            }
        }
    }
}
