/*
 * Builds kiss animation objects whose frames are ten PNG images from the app assets. Frames are
 * decoded once and kept in a cache of soft references keyed by frame index. The single instance is
 * reached through getInstance, which first calls attach with the given Context; createLike and
 * obtainLike later read the Context from contextRef. A frame is decoded again when the cache is
 * empty or its bitmap was collected or recycled, and releaseResources recycles the live bitmaps
 * and empties the cache.
 */
package com.quaronia.live.live.gift.kiss;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.DisplayMetrics;
import android.util.SparseArray;

import com.quaronia.live.live.view.like.AbsLikeFactory;

import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;

import unnamed.KissLike;

public class KissFactory extends AbsLikeFactory<KissLike> {
  public static final String[] framePaths = new String[] {
      "gift/kiss/kiss/kiss00.png", "gift/kiss/kiss/kiss01.png",
      "gift/kiss/kiss/kiss02.png", "gift/kiss/kiss/kiss03.png", "gift/kiss/kiss/kiss04.png",
      "gift/kiss/kiss/kiss05.png", "gift/kiss/kiss/kiss06.png", "gift/kiss/kiss/kiss07.png",
      "gift/kiss/kiss/kiss08.png", "gift/kiss/kiss/kiss09.png"
  };
  public BitmapFactory.Options decodeOptions;
  /**
   * The key is the frame's index in framePaths, and soft references let the system reclaim frames
   * when memory is low.
   */
  public SparseArray<SoftReference<Bitmap>> bitmapCache = new SparseArray<>();

  /**
   * The instance is created when this holder class is first initialised, which the JVM does once.
   */
  public static class InstanceHolder {
    public static final KissFactory instance = new KissFactory();

    public static KissFactory getInstance() {
      return instance;
    }
  }

  public static KissFactory getInstance(Context context) {
    InstanceHolder.getInstance().attach(context);
    return InstanceHolder.getInstance();
  }

  @Override
  public void releaseResources() {
    if (bitmapCache != null) {
      int i = 0;
      while (i < bitmapCache.size()) {
        int key = bitmapCache.keyAt(i);
        Bitmap bm = bitmapCache.get(key) != null ? bitmapCache.get(key).get() : null;
        if (bm != null && !bm.isRecycled()) {
          bm.recycle();
        }
        i++;
      }
      bitmapCache.clear();
    }
  }

  private KissFactory() {

  }

  @Override
  public KissLike createLike() {
    return buildLike(contextRef.get());
  }

  public final KissLike buildLike(Context context) {
    if (context == null) return null;
    KissLike kissLike = new KissLike();
    kissLike.setFrames(loadBitmaps(context), 0, 0);
    return kissLike;
  }

  /**
   * Reuses a pooled KissLike from obtain() and gives it fresh frames. With no Context, loadBitmaps
   * hands it null.
   */
  public KissLike obtainLike() {
    final KissLike kissLike = obtain();
    kissLike.setFrames(loadBitmaps(contextRef.get()), 0, 0);
    return kissLike;
  }

  public final List<Bitmap> loadBitmaps(Context context) {
    if (context == null) return null;
    // An empty cache is first refilled in full, so the loop below only decodes frames the preload
    // could not keep.
    if (bitmapCache == null || bitmapCache.size() == 0) {
      bitmapCache = new SparseArray<>();
      preloadBitmaps(context);
    }
    List<Bitmap> res = new ArrayList<>();
    Bitmap bm;

    try {
      for (int i = 0; i < framePaths.length; i++) {
        bm = bitmapCache.get(i) != null ? bitmapCache.get(i).get() : null;
        // A cleared soft reference or a recycled bitmap means the frame is decoded from assets
        // again.
        if (bm == null || bm.isRecycled()) {
          InputStream inputStream = context.getAssets().open(framePaths[i]);

          bm = BitmapFactory.decodeStream(inputStream, null, decodeOptions);
          inputStream.close();
          bitmapCache.put(i, new SoftReference<>(bm));
        }
        res.add(bm);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    return res;
  }

  public void initOptions(Context context) {
    if (decodeOptions == null) {
      decodeOptions = new BitmapFactory.Options();
      DisplayMetrics metrics = context.getResources().getDisplayMetrics();
      decodeOptions.inScreenDensity = metrics.densityDpi;
      decodeOptions.inTargetDensity = metrics.densityDpi;
      // Assets are treated as 320 dpi and scaled to the screen density. On a 480 dpi screen, a
      // 100-pixel-wide frame decodes 150 pixels wide.
      decodeOptions.inDensity = 320;
      decodeOptions.inScaled = true;
    }
    if (bitmapCache.size() == 0) {
      preloadBitmaps(context);
    }
  }

  public final void preloadBitmaps(Context context) {
    Bitmap bm;

    try {
      for (int i = 0; i < framePaths.length; i++) {
        bm = bitmapCache.get(i) != null ? bitmapCache.get(i).get() : null;
        if (bm == null || bm.isRecycled()) {
          InputStream inputStream = context.getAssets().open(framePaths[i]);
          bm = BitmapFactory.decodeStream(inputStream, null, decodeOptions);
          inputStream.close();
          bitmapCache.put(i, new SoftReference<>(bm));
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
