/*
 * Singleton like factory that picks bitmaps for floating like sprites. Each pick prefers a random
 * icon from the room's downloaded set. When that icon is not ready, the pick queues a download and
 * uses a bundled drawable instead, a rare one every fifth time. Three soft-reference caches hold
 * bundled drawables by resource id, the single default drawable, and downloaded icons by path,
 * scaled to screen density. setLikeInfo and preload sync the download cache on a worker thread,
 * and releaseResources recycles all three caches when the base class releases.
 */
package com.quaronia.live.live.view.like;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.SparseArray;

import androidx.annotation.WorkerThread;

import com.quaronia.imageprocessor.JniBitmapHolder;

import java.lang.ref.SoftReference;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;

import unnamed.ImageDownloader;
import unnamed.WorkerPool;
import unnamed.Logger;
import unnamed.AppVersionUtils;

public class LikeFactory extends AbsLikeFactory<ILike> {

    public static final int[] COMMON_LIKE_IDS = {
            2131231743,
            2131231738,
            2131231740,
            2131231742,
            2131231739,
            2131231744
    };

    public static final int[] RARE_LIKE_IDS = {
            2131231737,
            2131231735,
            2131231741
    };

    public static final int[] DEFAULT_LIKE_ID = {2131231736};

    /**
     * Soft references let the system reclaim these bitmaps under memory pressure; a cleared entry
     * is decoded again on the next pick.
     */
    public SparseArray<SoftReference<Bitmap>> bitmapCache = new SparseArray<>();
    public SparseArray<SoftReference<Bitmap>> fallbackCache = new SparseArray<>();
    /**
     * Keyed by download path; a concurrent map because worker threads load and evict entries while
     * picks read them.
     */
    public ConcurrentHashMap<String, SoftReference<Bitmap>> softBitmapCache = new ConcurrentHashMap<>();
    /**
     * Holds the paths being downloaded; loadBitmap adds a path and removes it when done.
     */
    public Set<String> loadingPaths = new CopyOnWriteArraySet<>();
    /**
     * Set only by preload; pickBitmap chooses from it at random.
     */
    public List<String> pendingPaths;

    /**
     * Cycles through 0 to 4 across picks of bundled drawables.
     */
    public long rotationCounter;

    /**
     * densityDpi / 320, computed on attach while still 0; a value of 0 means no context has set it
     * yet.
     */
    public float scale = 0;

    public static class InstanceHolder {
        public static final LikeFactory INSTANCE = new LikeFactory();

        public static LikeFactory get() {
            return INSTANCE;
        }
    }

    /**
     * Attaches the context on each call, so the singleton follows whichever context last asked for
     * it.
     */
    public static LikeFactory getInstance(Context context) {
        InstanceHolder.get().attach(context);
        return InstanceHolder.get();
    }

    /**
     * The room's like icons: the cache is brought to exactly these paths on a worker thread.
     */
    public void setLikeInfo(List<String> likeIcons) {
        if (likeIcons == null) {
            return;
        }
        // Copied so later changes to the caller's list do not reach the worker.
        final List<String> paths = new java.util.ArrayList<>(likeIcons);
        WorkerPool.execute(() -> refreshCache(paths));
    }

    /**
     * Evicts and recycles each cached icon whose path is not in the list, then downloads listed
     * paths that have no live bitmap. For example, a cache of {a, b} with list [b, c] drops and
     * recycles a, keeps b and loads c.
     */
    private void refreshCache(List<String> likePaths) {
        for (Iterator<Map.Entry<String, SoftReference<Bitmap>>> iterator = softBitmapCache.entrySet().iterator(); iterator.hasNext(); ) {
            Map.Entry<String, SoftReference<Bitmap>> entry = iterator.next();
            if (!likePaths.contains(entry.getKey())) {
                iterator.remove();
                Bitmap bitmap = entry.getValue().get();
                if (bitmap != null && !bitmap.isRecycled()) {
                    bitmap.recycle();
                }
            }
        }
        // Downloads run one after another on this worker thread.
        for (String path : likePaths) {
            Bitmap bitmap = getCachedBitmap(path);
            if (bitmap == null || bitmap.isRecycled()) {
                loadBitmap(path);
            }
        }
    }

    @Override
    @WorkerThread
    public ILike createLike() {
        ILike like = null;
        if (contextRef != null && contextRef.get() != null) {
            Bitmap bitmap = pickBitmap(contextRef.get());
            if (bitmap != null) {
                like = new FloatingLikeItem(
                        bitmap,
                        0.8f,
                        0.8f,
                        500,
                        100,
                        300,
                        0.3f
                );
            }
        }
        return like;
    }

    @Override
    public void releaseResources() {
        Logger.debug("LikeFactory", "destroy");
        //释放缓存
        for (int i = 0; i < bitmapCache.size(); i++) {
            int key = bitmapCache.keyAt(i);
            SoftReference<Bitmap> weakGiftBitmap = bitmapCache.get(key);
            Bitmap bitmap = null;
            if (weakGiftBitmap != null) {
                bitmap = weakGiftBitmap.get();
            }

            if (bitmap != null && !bitmap.isRecycled()) {
                //如果还没有被回收，就进行回收
                bitmap.recycle();
            }
        }

        bitmapCache.clear();

        for (int i = 0; i < fallbackCache.size(); i++) {
            int key = fallbackCache.keyAt(i);
            SoftReference<Bitmap> weakGiftBitmap = fallbackCache.get(key);
            Bitmap bitmap = null;
            if (weakGiftBitmap != null) {
                bitmap = weakGiftBitmap.get();
            }

            if (bitmap != null && !bitmap.isRecycled()) {
                //如果还没有被回收，就进行回收
                bitmap.recycle();
            }
        }
        fallbackCache.clear();

        recycleSoftCache();
    }

    @Override
    public void attach(Context context) {
        if (context == null) {
            return;
        }
        // Only the first context to set scale decides it. For example, 480 dpi gives 1.5 and 320
        // dpi gives 1, which loadBitmap treats as no scaling.
        if (scale == 0) {
            float density1 = context.getResources().getDisplayMetrics().densityDpi;
            scale = density1 / 320;
        }

        super.attach(context);
    }

    private LikeFactory() {
        super();
    }

    public final void recycleSoftCache() {
        //回收软引用的缓存图片
        for (Iterator<Map.Entry<String, SoftReference<Bitmap>>> iterator = softBitmapCache.entrySet().iterator(); iterator.hasNext(); ) {
            Map.Entry<String, SoftReference<Bitmap>> entry = iterator.next();
            iterator.remove();
            Bitmap bitmap = entry.getValue().get();
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }
    }

    @WorkerThread
    public final Bitmap getFallbackBitmap(Context context) {
        int id = DEFAULT_LIKE_ID[0];
        SoftReference<Bitmap> weakGiftBitmap = fallbackCache.get(id);
        Bitmap bitmap = null;
        if (weakGiftBitmap != null) {
            bitmap = weakGiftBitmap.get();
        }

        if (bitmap == null) {
            if (context == null) {
                return bitmap;
            }
            bitmap = BitmapFactory.decodeResource(context.getResources(), id);
            fallbackCache.put(id, new SoftReference<>(bitmap));
        }
        return bitmap;
    }

    @WorkerThread
    public ILike obtainLike() {
        ILike like = obtain();
        if (like instanceof FloatingLikeItem) {
            ((FloatingLikeItem) like).setBitmap(getFallbackBitmap(contextRef.get()));
        }
        return like;
    }

    @WorkerThread
    public final Bitmap pickBitmap(Context context) {
        if (pendingPaths != null && pendingPaths.size() != 0) {
            final int index = AppVersionUtils.randomInt(pendingPaths.size());
            final String path = pendingPaths.get(index);
            Bitmap bitmap = getCachedBitmap(path);
            if (bitmap != null && !bitmap.isRecycled()) {
                return bitmap;
            } else {
                WorkerPool.execute(new Runnable() {
                    @Override
                    public void run() {
                        loadBitmap(path);
                    }
                });
            }
        }

        if (context == null) {
            return null;
        }

        int id;

        // every fifth like uses a rare drawable
        if (rotationCounter++ % 5 >= 4) {
            id = RARE_LIKE_IDS[AppVersionUtils.randomInt(RARE_LIKE_IDS.length)];
        } else {
            id = COMMON_LIKE_IDS[AppVersionUtils.randomInt(COMMON_LIKE_IDS.length)];
        }

        // Resets after the rare pick: counter 4 selects a rare drawable and becomes 5, which is
        // set back to 0 so the next pick is common.
        if (rotationCounter == 5) {
            rotationCounter = 0;
        }

        SoftReference<Bitmap> weakGiftBitmap = bitmapCache.get(id);
        Bitmap bitmap = null;
        if (weakGiftBitmap != null) {
            bitmap = weakGiftBitmap.get();
        }

        // Decodes the resource again when the soft reference was cleared or the bitmap was
        // recycled.
        if (bitmap == null || bitmap.isRecycled()) {
            bitmap = BitmapFactory.decodeResource(context.getResources(), id);
            try {
                bitmapCache.put(id, new SoftReference<>(bitmap));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return bitmap;
    }

    @WorkerThread
    public ILike obtainLikeWithBitmap() {
        ILike like = obtain();

        if (like instanceof FloatingLikeItem) {
            Bitmap bitmap = pickBitmap(contextRef.get());
            if (bitmap != null) {
                ((FloatingLikeItem) like).setBitmap(bitmap);
            }
        }

        return like;
    }

    @WorkerThread
    public final void loadBitmap(String path) {
        try {
            loadingPaths.add(path);
            Bitmap bitmap = ImageDownloader.downloadBitmap(path);

            if (bitmap != null && scale != 0 && scale != 1f) {
                JniBitmapHolder jniBitmapHolder = new JniBitmapHolder();
                jniBitmapHolder.setBitmap(bitmap);
                jniBitmapHolder.scaleBitmap((int) (bitmap.getWidth() * scale), (int) (bitmap.getHeight() * scale));
                // The original is recycled once the native holder has its copy, and the scaled
                // bitmap is read back before the native memory is freed.
                bitmap.recycle();
                bitmap = jniBitmapHolder.getBitmap();
                jniBitmapHolder.freeBitmap();
            }

            SoftReference<Bitmap> bitmapHolder = new SoftReference<>(bitmap);
            softBitmapCache.put(path, bitmapHolder);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Placed in finally so a failed download does not leave the path marked as loading.
            loadingPaths.remove(path);
        }
    }

    /**
     * Returns null for an unknown path, a cleared soft reference or a recycled bitmap.
     */
    public Bitmap getCachedBitmap(String path) {
        SoftReference<Bitmap> bitmapHolder = softBitmapCache.get(path);
        if (bitmapHolder != null) {
            Bitmap bitmap = bitmapHolder.get();
            if (bitmap == null || bitmap.isRecycled()) {
                return null;
            } else {
                return bitmap;
            }
        }
        return null;
    }

    /**
     * Unlike setLikeInfo, this also makes the list the source for picks, and it hands the worker
     * the caller's own list rather than a copy.
     */
    public void preload(List<String> paths) {
        pendingPaths = paths;
        WorkerPool.execute(new Runnable() {
            @Override
            public void run() {
                refreshCache(paths);
            }
        });
    }
}
