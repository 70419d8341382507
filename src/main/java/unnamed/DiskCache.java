/*
 * Keeps a size-capped DiskLruCache in a named subfolder of the app cache root, and offers static
 * helpers for zip import and ranged file reads. Each key is hashed through a shared memo before
 * any cache lookup. The constructor opens the cache. Each get or put first waits on lock until
 * openCache has cleared initializing, then does nothing if no cache is open. The zip helpers pass
 * each entry to CacheManager's putStream, not to this instance. closeCache releases the cache
 * under the same lock.
 */
package unnamed;

import android.content.Context;
import android.os.NetworkOnMainThreadException;

import androidx.annotation.WorkerThread;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import com.jakewharton.disklrucache.DiskLruCache;

public class DiskCache {
    /**
     * Memo from original key to its HashUtils.hash result, shared by every instance; the map
     * starts sized for 8 entries, with load factor 0.9 and one expected concurrent writer.
     */
    public static final Map<String, String> keyHashes = new ConcurrentHashMap<>(8, 0.9f, 1);
    /**
     * Null until openCache opens a cache, and again after closeCache closes it; getStream,
     * putStream and putString skip all work while it is null.
     */
    public DiskLruCache diskCache;
    public File cacheDir;
    public final Object lock = new Object();
    /**
     * Starts true, so callers of getStream, putStream and putString wait on lock until openCache
     * clears it and calls notifyAll.
     */
    public boolean initializing = true;
    public static final List<String> reservedDirs = Arrays.asList(
            "http",
            "raw",
            "photo",
            "webview",
            "nice-video-process",
            "publish_video",
            "ImagePipelineCacheDefault",
            "ImagePipelineCacheSmall");

    // 缓存目录名字
    public static List<String> registeredDirs = new ArrayList<>();

    /**
     * 获取缓存根目录，外存不可用时使用内部缓存目录
     */
    public static File getExternalCacheRoot(Context ctx) {
        File root = ctx.getExternalCacheDir();
        if (root == null) {
            root = ctx.getCacheDir();
        }
        if (!root.exists()) {
            root.mkdirs();
        }
        return root;
    }

    public static File getOrCreateDir(Context ctx, String sub) {
        File root = getExternalCacheRoot(ctx);
        File dir = new File(root, sub);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // Each subfolder name is recorded once in the static registry, however often it is
        // requested.
        if (!registeredDirs.contains(sub)) {
            registeredDirs.add(sub);
        }
        return dir;
    }

    public static File getPhotoDir(Context ctx) {
        return getOrCreateDir(ctx, "photo");
    }

    /**
     * Usable space in bytes on the volume that holds dir; openCache compares it against 100 MB.
     */
    public static long getFreeSpace(File dir) {
        return dir.getUsableSpace();
    }

    public DiskCache(Context ctx) {
        this(ctx, "raw");
    }

    public DiskCache(Context ctx, String sub) {
        // 获取缓存子目录
        cacheDir = DiskCache.getOrCreateDir(ctx, sub);
        Logger.info("CacheUtils", "init " + cacheDir.getAbsolutePath());
        // Opening runs inside the constructor, so initializing is already false by the time
        // construction returns.
        openCache();
    }

    public final void openCache() {
        // 没有缓存文件夹就创建
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }

        synchronized (lock) {
            // 检查空间是否大于100MB
            if (getFreeSpace(cacheDir) > 100 * 1024 * 1024) {
                try {
                    // App version 1 and one value per entry, so each key maps to a single stream
                    // at index 0; the size cap is 104,857,600 bytes, the same as the free-space
                    // threshold above.
                    this.diskCache = DiskLruCache.open(cacheDir, 1, 1, 100 * 1024 * 1024);
                } catch (Exception e) {
                    try {
                        this.diskCache.close();
                        this.diskCache = null;
                    } catch (Exception ee) {
                        e.printStackTrace();
                    }
                }
            }
            // Cleared even when no cache was opened, so waiting callers are released; they then
            // find a null cache and skip their work.
            this.initializing = false;
            this.lock.notifyAll();
        }
    }

    public boolean isCacheClosed() {
        try {
            // A null cache throws here and is reported as closed by the catch.
            return this.diskCache.isClosed();
        } catch (Throwable e) {
            e.printStackTrace();
            return true;
        }
    }

    public static String hashKey(String key) {
        // The first call for a key computes the hash and stores it; later calls return the stored
        // string without hashing again.
        if (keyHashes.containsKey(key)) {
            return keyHashes.get(key);
        }
        String hashKey = HashUtils.hash(key);
        keyHashes.put(key, hashKey);
        return hashKey;
    }

    public InputStream getStream(String key) {
        String hashKey = hashKey(key);
        InputStream stream = null;
        synchronized (lock) {
            // Interrupts are swallowed and the wait repeats until initialization has finished.
            while (initializing) {
                try {
                    lock.wait();
                } catch (InterruptedException ee) {
                }
            }

            if (diskCache != null) {
                try {
                    DiskLruCache.Snapshot snapshot = diskCache.get(hashKey);
                    if (snapshot != null) {
                        // Reads value 0 of the snapshot. The method returns null when the key is
                        // absent, or when a lookup error has been logged.
                        stream = (FileInputStream) snapshot.getInputStream(0);
                    }
                } catch (Exception e) {
                    Logger.error("CacheUtils", "process - " + e);
                }
            }
        }

        return stream;
    }

    public void putStream(String key, InputStream stream) {
        String hashKey = hashKey(key);
        synchronized (lock) {
            while (initializing) {
                try {
                    lock.wait();
                } catch (InterruptedException e) {
                }
            }

            if (diskCache != null) {
                try {
                    DiskLruCache.Editor edit = diskCache.edit(hashKey);
                    // A null source, or one whose available() is 0, aborts the edit, so no entry
                    // is written for it.
                    if (stream != null && stream.available() > 0) {
                        OutputStream os = edit.newOutputStream(0);
                        try {
                            IoUtils.copy(stream, os);
                        } catch (Exception ex) {
                            try {
                                os.close();
                            } catch (IOException ignored) {
                            }
                            edit.abort();
                            throw ex;
                        }
                        os.close();
                        edit.commit();
                    } else {
                        edit.abort();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    CrashReporter.report(e);
                }
            }
        }
    }

    public void putString(String key, String string) {
        String hashKey = hashKey(key);

        synchronized (lock) {
            while (initializing) {
                try {
                    lock.wait();
                } catch (InterruptedException e) {
                }
            }

            if (diskCache != null) {
                try {
                    DiskLruCache.Editor edit = diskCache.edit(hashKey);
                    // A null string aborts the edit; any non-null string, even an empty one, is
                    // written and committed.
                    if (string != null) {
                        OutputStream stream = edit.newOutputStream(0);
                        try {
                            IoUtils.write(stream, string);
                        } catch (Exception ex) {
                            try {
                                stream.close();
                            } catch (IOException ignored) {
                            }
                            edit.abort();
                            throw ex;
                        }
                        stream.close();
                        edit.commit();
                    } else {
                        edit.abort();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    CrashReporter.report(e);
                }
            }
        }
    }

    public void closeCache() {
        synchronized (lock) {
            if (diskCache != null) {
                try {
                    // The reference is dropped only when this call closes the cache; a cache that
                    // is already closed keeps its reference.
                    if (!diskCache.isClosed()) {
                        diskCache.close();
                        diskCache = null;
                    }
                } catch (IOException e) {
                    Logger.error("CacheUtils", "closeCacheInternal - " + e);
                }
            }
        }
    }

    @WorkerThread
    public static boolean cacheZipFromAssets(String dirName, InputStream inputStream) throws Exception {
        // Throws NetworkOnMainThreadException on the main thread, even though the work is disk and
        // zip I/O.
        if (AppVersionUtils.isMainThread()) {
            throw new NetworkOnMainThreadException();
        }

        ZipInputStream zis = null;

        try {
            zis = new ZipInputStream(inputStream);
            ZipEntry ze;
            while ((ze = zis.getNextEntry()) != null) {
                String entryName = ze.getName();
                // The zip stream is positioned at the current entry, so putStream reads that
                // entry's bytes; the key is dirName plus the entry name, e.g. "web/" and
                // "index.html" give "web/index.html".
                CacheManager.getInstance().putStream(dirName + entryName, zis);
                Logger.debug("CacheUtils", "CacheZipFileFromAssets from " + entryName + " Success");
            }
        } catch (Throwable e) {
            e.printStackTrace();
            // Errors are printed and rethrown to the caller, so true is returned only after every
            // entry has been handed to putStream.
            throw e;
        } finally {
            try {
                if (zis != null) {
                    zis.close();
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }

        return true;
    }

    public static boolean cacheZipFromFilePath(String zipFilePath) {
        FileInputStream fis = null;
        ZipInputStream zis = null;
        try {
            // The path is resolved through CacheManager.getFilePath, and entries are stored under
            // their bare entry names, with no folder prefix.
            fis = new FileInputStream(CacheManager.getInstance().getFilePath(zipFilePath));
            zis = new ZipInputStream(fis);
            ZipEntry ze;
            while ((ze = zis.getNextEntry()) != null) {
                String entryName = ze.getName();
                CacheManager.getInstance().putStream(entryName, zis);
                Logger.debug("CacheUtils", "cacheZipFileFromFilePath from " + entryName + " Success");
            }
        } catch (FileNotFoundException e) {
            Logger.debug("CacheUtils", "cacheZipFileFromFilePath from " + zipFilePath + " FileNotFoundException");
            // A missing file or a read error returns false instead of throwing.
            return false;
        } catch (IOException e) {
            Logger.debug("CacheUtils", "cacheZipFileFromFilePath from " + zipFilePath + " IOException");
            return false;
        } finally {
            try {
                // Closing the zip stream also closes the file and frees its inflater.
                if (zis != null) {
                    zis.close();
                } else if (fis != null) {
                    fis.close();
                }
            } catch (IOException ignored) {
            }
        }
        return true;
    }

    public static String getZipFolderName(String zipFilePath) {
        FileInputStream fis = null;
        ZipInputStream s = null;
        try {
            fis = new FileInputStream(CacheManager.getInstance().getFilePath(zipFilePath));
            s = new ZipInputStream(fis);
            ZipEntry entry;
            while ((entry = s.getNextEntry()) != null) {
                if (entry.isDirectory()) {
                    // Slashes are stripped from the first directory entry, e.g. "assets/" becomes
                    // "assets" and "a/b/" becomes "ab".
                    String fileName = entry.getName().replace("/", "");
                    Logger.debug("CacheUtils", "getZipFileFolderName from " + zipFilePath + " Success. File folder name is " + fileName);
                    return fileName;
                }
            }
        } catch (FileNotFoundException e) {
            Logger.debug("CacheUtils", "getZipFileFolderName from " + zipFilePath + " FileNotFoundException");
        } catch (IOException e) {
            Logger.debug("CacheUtils", "getZipFileFolderName from " + zipFilePath + " IOException");
        } finally {
            try {
                // Closing the zip stream also closes the file and frees its inflater.
                if (s != null) {
                    s.close();
                } else if (fis != null) {
                    fis.close();
                }
            } catch (IOException ignored) {
            }
        }

        // Reached when the zip has no directory entry or the file could not be read.
        return null;
    }

    public static byte[] readFromFile(String filePath, int offset, int len) {
        byte[] bytes = null;

        if (filePath == null) {
            return bytes;
        }

        File file = new File(filePath);
        if (!file.exists()) {
            Logger.warn("CacheUtils", "readFromFile: file not found");
            return bytes;
        }

        // A len of -1 means the whole file length, not the bytes left after offset; e.g. offset 10
        // with -1 on a 100-byte file gives len 100 and an end of 110, which fails the bounds check
        // below.
        if (len == -1) {
            len = (int) file.length();
        }

        int fileOffset = offset + len;
        Logger.debug("CacheUtils", "readFromFile : offset = " + offset + " len = " + len + " offset + len = " + fileOffset);

        if (offset < 0) {
            Logger.error("CacheUtils", "readFromFile invalid offset:" + offset);
            return bytes;
        }

        if (len <= 0) {
            Logger.error("CacheUtils", "readFromFile invalid len:" + len);
            return bytes;
        }

        // Example: offset 20 and len 30 on a 100-byte file end at 50 and pass; offset 80 and len
        // 30 end at 110 and return null.
        if (fileOffset > (int) file.length()) {
            Logger.error("CacheUtils", "readFromFile invalid file len:" + file.length());
            return bytes;
        }
        try {
            RandomAccessFile in = new RandomAccessFile(filePath, "r");
            try {
                bytes = new byte[len];
                in.seek(offset);
                // readFully either fills all len bytes or throws, and the catch then returns null
                // instead of a partial array.
                in.readFully(bytes);
            } finally {
                in.close();
            }

        } catch (Exception e) {
            bytes = null;
            Logger.error("CacheUtils", "readFromFile : errMsg = " + e.getMessage());
            e.printStackTrace();
        }

        return bytes;
    }
}
