package unnamed;

import com.quaronia.live.NiceApplication;

import java.io.File;

/**
 * Looks at the cache file of a video address before it plays: no file, an empty file (a broken
 * cache entry, which is deleted), or a failure while looking.
 */
public class VideoCacheChecker {

    public interface Callback {
        void onError(Exception e);

        void onIllegalCache(String path);

        void onNoCache(String path);
    }

    private static VideoCacheChecker instance;

    public static synchronized VideoCacheChecker getInstance() {
        if (instance == null) {
            instance = new VideoCacheChecker();
        }
        return instance;
    }

    /**
     * Runs on a worker thread; callback hears only the problems, a usable cache file is silent.
     */
    public void check(final String url, final Callback callback) {
        WorkerPool.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    File file = ProxyConfig.getInstance(NiceApplication.getContext()).getCacheFile(url);
                    if (!file.exists()) {
                        callback.onNoCache(url);
                    } else if (!file.isFile() || file.length() == 0) {
                        FileUtils.deleteRecursively(file);
                        callback.onIllegalCache(file.getPath());
                    }
                } catch (Exception e) {
                    callback.onError(e);
                }
            }
        });
    }
}
