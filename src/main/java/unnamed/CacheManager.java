package unnamed;

import com.jakewharton.disklrucache.DiskLruCache;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The app-wide raw file cache: one DiskCache in the "raw" cache directory. Entries are stored
 * under the hash of their key, so getFile and getFilePath name the file a key's value lives in
 * (DiskLruCache keeps value 0 of an entry in "hash.0").
 */
public final class CacheManager {
    public static volatile CacheManager instance;

    public final DiskCache diskCache;

    private CacheManager(DiskCache diskCache) {
        this.diskCache = diskCache;
    }

    public static CacheManager getInstance() {
        if (instance == null) {
            synchronized (CacheManager.class) {
                if (instance == null) {
                    instance = new CacheManager(new DiskCache(AppContext.get()));
                }
            }
        }
        return instance;
    }

    public void putStream(String key, InputStream stream) {
        diskCache.putStream(key, stream);
    }

    /**
     * Like putStream(key, stream), reporting the bytes copied to the listener. Nothing is stored
     * when the cache is not open or the copy fails.
     */
    public void putStream(String key, InputStream stream, StreamUtils.CopyListener listener) {
        String hashKey = DiskCache.hashKey(key);
        synchronized (diskCache.lock) {
            while (diskCache.initializing) {
                try {
                    diskCache.lock.wait();
                } catch (InterruptedException e) {
                }
            }
            if (diskCache.diskCache == null || stream == null) {
                return;
            }
            DiskLruCache.Editor edit = null;
            try {
                edit = diskCache.diskCache.edit(hashKey);
                if (edit == null) {
                    return;
                }
                OutputStream os = edit.newOutputStream(0);
                boolean copied;
                try {
                    copied = StreamUtils.copyStream(stream, os, listener, 8192);
                } finally {
                    os.close();
                }
                if (copied) {
                    edit.commit();
                } else {
                    edit.abort();
                }
            } catch (Exception e) {
                e.printStackTrace();
                CrashReporter.report(e);
                if (edit != null) {
                    try {
                        edit.abort();
                    } catch (Exception ignored) {
                    }
                }
            }
        }
    }

    public InputStream getStream(String key) {
        return diskCache.getStream(key);
    }

    public File getFile(String key) {
        return new File(diskCache.cacheDir, DiskCache.hashKey(key) + ".0");
    }

    public String getFilePath(String key) {
        return getFile(key).getAbsolutePath();
    }
}
