/*
 * Disk cache for bitmaps after resizing or processing, stored under a processed key separate from
 * the original image's key. isCacheable decides from RequestOptions whether such an entry is
 * wanted. contains, get and put take the cache and both keys from the DecodeRequest, do nothing
 * when the processed key equals the original key, and hold that key's lock from DiskCache2 while
 * touching the entry.
 */
package unnamed;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.BufferedOutputStream;
import java.io.IOException;
import java.util.concurrent.locks.ReentrantLock;

import net.mikaelzero.mojito.view.sketch.core.util.DiskLruCache;

public class ProcessedImageCache {
    /**
     * Needs processed disk caching enabled. After that, any max size or resize makes the result
     * cacheable; without either, a processor or enabled orientation correction does.
     */
    public boolean isCacheable(@NonNull RequestOptions requestOptions) {
        if (!requestOptions.isCacheProcessedInDisk()) {
            return false;
        }
        if (requestOptions.getMaxSize() == null && requestOptions.getResize() == null) {
            if (requestOptions.getProcessor() != null) {
                return true;
            }
            if (requestOptions.isThumbnailMode() && requestOptions.getResize() != null) {
                return true;
            }
            // Last case: with no size change and no processor, caching depends only on orientation
            // correction being on.
            return !requestOptions.isCorrectOrientationDisabled();
        }
        return true;
    }

    public boolean contains(@NonNull DecodeRequest decodeRequest) {
        DiskCache2 diskCache = decodeRequest.getConfiguration().getDiskCache();
        String diskCacheKey = decodeRequest.getProcessedDiskCacheKey();
        // Same key as the original image: nothing processed to cache
        if (decodeRequest.getDiskCacheKey().equals(diskCacheKey)) {
            return false;
        }
        // The per-key lock orders this check against put writing the same key.
        ReentrantLock editLock = diskCache.getLock(diskCacheKey);
        editLock.lock();
        try {
            return diskCache.get(diskCacheKey) != null;
        } finally {
            editLock.unlock();
        }
    }

    @Nullable
    public CacheFetchResult get(@NonNull DecodeRequest decodeRequest) {
        DiskCache2.Snapshot snapshot;
        DiskCache2 diskCache = decodeRequest.getConfiguration().getDiskCache();
        String diskCacheKey = decodeRequest.getProcessedDiskCacheKey();
        if (decodeRequest.getDiskCacheKey().equals(diskCacheKey)) {
            return null;
        }
        ReentrantLock editLock = diskCache.getLock(diskCacheKey);
        editLock.lock();
        try {
            snapshot = diskCache.get(diskCacheKey);
        } finally {
            editLock.unlock();
        }
        // The lock is already released here; a miss gives null so the caller decodes anew.
        if (snapshot == null) {
            return null;
        }
        // Marked as processed so the result is distinguished from a hit on the original image.
        return new CacheFetchResult(snapshot, DataSource2.DISK_CACHE).setProcessed(true);
    }

    public void put(@NonNull DecodeRequest decodeRequest, @NonNull Bitmap bitmap) {
        DiskCache2 diskCache = decodeRequest.getConfiguration().getDiskCache();
        String diskCacheKey = decodeRequest.getProcessedDiskCacheKey();
        if (decodeRequest.getDiskCacheKey().equals(diskCacheKey)) {
            return;
        }
        ReentrantLock editLock = diskCache.getLock(diskCacheKey);
        editLock.lock();
        try {
            DiskCache2.Snapshot snapshot = diskCache.get(diskCacheKey);
            if (snapshot != null) {
                snapshot.exists();
            }
            // edit can return null, in which case nothing is written and the lock is still
            // released below.
            DiskCache2.Editor editor = diskCache.edit(diskCacheKey);
            if (editor != null) {
                BufferedOutputStream bos = null;
                try {
                    bos = new BufferedOutputStream(editor.newOutputStream(), 8192);
                    Bitmap.CompressFormat format = ImageUtils3.getCompressFormat(bitmap.getConfig());
                    // Quality 100, with the format chosen from the bitmap's config by ImageUtils3.
                    bitmap.compress(format, 100, bos);
                    // Commit runs only after compression completes; each caught exception aborts
                    // the editor instead, so a half-written entry is not committed.
                    editor.commit();
                } catch (DiskLruCache.EditorChangedException e3) {
                    e3.printStackTrace();
                    editor.abort();
                } catch (DiskLruCache.ClosedException e) {
                    e.printStackTrace();
                    editor.abort();
                } catch (DiskLruCache.FileNotExistException e2) {
                    e2.printStackTrace();
                    editor.abort();
                } catch (IOException e4) {
                    e4.printStackTrace();
                    editor.abort();
                } finally {
                    // The stream is closed on every path, after commit or abort.
                    ImageUtils3.closeQuietly(bos);
                }
            }
        } finally {
            editLock.unlock();
        }
    }

    /**
     * True for 8 and above; for example 7 gives false and 8 gives true.
     */
    public boolean isLargeSize(int imageSize) {
        return imageSize >= 8;
    }

    @Override
    @NonNull
    public String toString() {
        return "ProcessedImageCache";
    }
}
