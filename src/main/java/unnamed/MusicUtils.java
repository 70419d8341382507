package unnamed;

import com.blankj.utilcode.util.Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Local copies of the editor's background music, one file per music id in the app's files
 * directory. A download goes to a temporary file first and is renamed when complete, so a music
 * counts as downloaded only once it is whole.
 */
public final class MusicUtils {
    private static final String MUSIC_DIR = "music";
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();
    private static final Set<Long> DOWNLOADING = Collections.synchronizedSet(new HashSet<Long>());

    private MusicUtils() {
    }

    public static boolean isDownloaded(long musicId) {
        return new File(getLocalPath(musicId)).isFile();
    }

    /**
     * Where the music with this id is kept once downloaded.
     */
    public static String getLocalPath(long musicId) {
        File dir = new File(Utils.getApp().getFilesDir(), MUSIC_DIR);
        return new File(dir, "music_" + musicId).getAbsolutePath();
    }

    /**
     * Fetches url into the local file in the background. Nothing happens while the same music is
     * already downloading or once it is downloaded; a failed download leaves no file.
     */
    public static void download(final long musicId, final String url) {
        if (url == null || url.length() == 0 || isDownloaded(musicId) || !DOWNLOADING.add(musicId)) {
            return;
        }
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    fetch(url, new File(getLocalPath(musicId)));
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    DOWNLOADING.remove(musicId);
                }
            }
        });
    }

    private static void fetch(String url, File target) throws IOException {
        File dir = target.getParentFile();
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        File temp = new File(target.getAbsolutePath() + ".tmp");
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(temp)) {
            byte[] buffer = new byte[16 * 1024];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } catch (IOException e) {
            temp.delete();
            throw e;
        } finally {
            connection.disconnect();
        }
        if (!temp.renameTo(target)) {
            temp.delete();
            throw new IOException("Cannot move music to " + target);
        }
    }
}
