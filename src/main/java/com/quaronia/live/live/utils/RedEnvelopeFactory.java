/*
 * Produces falling red-envelope sprites for a like-style drawing layer and moves them frame by
 * frame. One factory instance holds the attached context, the shared decode options and a
 * soft-cached bitmap decoded from an asset. obtainItem takes an item from the base class, loads
 * the bitmap and starts the item with a caller-supplied RedEnvelopeStatus. On each draw the item
 * moves its status down at a density-derived speed and recycles itself once it leaves the screen.
 * The status keeps position and size for both drawing and hit tests.
 */
package com.quaronia.live.live.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.SystemClock;
import android.util.DisplayMetrics;

import androidx.annotation.Nullable;

import com.quaronia.live.live.view.like.AbsLikeFactory;
import com.quaronia.live.live.view.like.ILike;

import java.io.InputStream;
import java.lang.ref.SoftReference;

import unnamed.DensityUtils;

public class RedEnvelopeFactory
        extends AbsLikeFactory<RedEnvelopeFactory.RedEnvelopeItem> {
    /**
     * Falling speed in pixels per second, where 0 means not yet computed. It is static, so the
     * first attach sets it for every item.
     */
    public static float baseScale = 0.0f;

    /**
     * These static sizes are read once when the class loads, so later changes to screen size
     * aren't seen.
     */
    public static final int offsetY = DensityUtils.dp2px(130F);
    public static final int screenWidth = DensityUtils.getScreenWidth();
    public static final int screenHeight = DensityUtils.getScreenHeight();

    public static final int offsetX = DensityUtils.dp2px(43.5f);
    public static final int rightMargin = DensityUtils.dp2px(51.5f);

    public BitmapFactory.Options decodeOptions;

    public SoftReference<Bitmap> bitmapRef;

    // =============== start lazy load holder ===========
    public static class InstanceHolder {
        /**
         * Built the first time InstanceHolder is touched, so creation is lazy and class
         * initialisation ensures it happens once.
         */
        public static RedEnvelopeFactory instance = new RedEnvelopeFactory();

        public static RedEnvelopeFactory getInstance() {
            return instance;
        }
    }

    // =============== end lazy load holder ===========

    public static RedEnvelopeFactory getInstance(@Nullable Context context) {
        // Every call reattaches, so a newer context replaces the stored one. A null context is
        // ignored by attach.
        InstanceHolder.getInstance().attach(context);
        return InstanceHolder.getInstance();
    }

    private RedEnvelopeFactory() {
    }

    /**
     * 每秒下落距离
     */
    public static float getScale() {
        return baseScale;
    }

    /**
     * 屏幕宽
     */
    public static int getScreenWidth() {
        return screenWidth;
    }

    /**
     * 屏幕高
     */
    public static int getScreenHeight() {
        return screenHeight;
    }

    /**
     * 左侧偏移量
     */
    public static int getOffsetX() {
        return offsetX;
    }

    /**
     * 右侧预留边距
     */
    public static int getRightMargin() {
        return rightMargin;
    }

    @Override
    public void releaseResources() {
        // Only the bitmap is recycled and the soft reference stays. loadBitmap then sees
        // isRecycled and decodes again on next use.
        Bitmap bitmap = bitmapRef != null ? bitmapRef.get() : null;
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }

    @Override
    public void attach(@Nullable Context context) {
        if (context == null) {
            return;
        }
        super.attach(context);
        initDecodeOptions(context);
        computeScale(context);
    }

    public float computeScale(final Context context) {
        // Computed once. With density 3.0 the envelopes fall 3.0 * 200 = 600 pixels per second.
        if (baseScale == 0.0f) {
            baseScale = context.getResources().getDisplayMetrics().density * 200.0f;
        }
        return baseScale;
    }

    @Override
    public RedEnvelopeItem createLike() {
        return new RedEnvelopeItem();
    }

    public RedEnvelopeItem obtainItem(RedEnvelopeStatus status) {
        RedEnvelopeItem like = obtain();
        // contextRef is inherited state set through attach. All items share one bitmap, and start
        // returns early on null, leaving the item inactive.
        Bitmap bitmap = loadBitmap(contextRef.get());
        like.start(bitmap, status);
        return like;
    }

    public final Bitmap loadBitmap(Context context) {
        Bitmap bitmap = null;
        try {
            bitmap = bitmapRef != null ? bitmapRef.get() : null;
            // Decodes again when the reference was never set, was cleared by the garbage
            // collector, or holds a bitmap recycled by releaseResources.
            if (bitmap == null || bitmap.isRecycled()) {
                try (InputStream in = context.getAssets().open(
                        "gift/red_envelop/red_envelop_img.png")) {
                    bitmap = BitmapFactory.decodeStream(in,
                            null,
                            decodeOptions);
                }
                bitmapRef = new SoftReference<Bitmap>(bitmap);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * Decode options for sharing
     */
    public final void initDecodeOptions(Context context) {
        if (decodeOptions == null) {
            decodeOptions = new BitmapFactory.Options();
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            decodeOptions.inScreenDensity = metrics.densityDpi;
            decodeOptions.inTargetDensity = metrics.densityDpi;
            // inDensity 320, with inTargetDensity set to the device dpi and inScaled on, makes the
            // decoder scale the asset by dpi/320. At 480 dpi, a 100-pixel-wide image decodes 150
            // pixels wide.
            decodeOptions.inDensity = 320;
            decodeOptions.inScaled = true;
        }
    }

    /**
     * 红包
     */
    public static class RedEnvelopeItem implements ILike {
        public Bitmap bitmap;
        public volatile boolean active;
        public long lastTime;
        public RedEnvelopeStatus status;

        public RedEnvelopeItem() {
        }

        public void start(final Bitmap bitmap, final RedEnvelopeStatus status) {
            if (bitmap == null) {
                return;
            }
            this.bitmap = bitmap;
            this.status = status;

            // Size factor between 0.8 and 1.1. A 100 by 120 bitmap at 0.9 gives a 90 by 108 item.
            float randomScale = (float) (0.8f + Math.random() * 0.3);
            int itemWidth = (int) (bitmap.getWidth() * randomScale);
            int itemHeight = (int) (bitmap.getHeight() * randomScale);

            // Horizontal room left after the left offset, the right margin and the item width.
            // left is picked in [0, maxWidth).
            int maxWidth = getScreenWidth() - getOffsetX() - getRightMargin() - itemWidth;
            int randomX = (int) (maxWidth * Math.random());

            // 初始化Y坐标
            status.top = - itemHeight;
            status.left = randomX;
            // A second factor of 0.9 to 1.2 that getRect and contains apply on top of the item
            // size, so the drawn width is itemWidth * scale.
            status.scale = (float) (0.9f + Math.random() * 0.3);
            status.setSize(itemWidth, itemHeight);

            // The item flag gates draw. The status flag lets outside code end the item by clearing
            // it.
            status.active = true;
            active = true;
        }

        @Override
        public void draw(Canvas canvas) {
            if (!active) {
                return;
            }

            // A status turned inactive from outside ends the item on its next draw.
            if (status == null || !status.active) {
                recycle();
                return;
            }

            if (bitmap == null || bitmap.isRecycled()) {
                recycle();
                return;
            }

            // 计算每次增加的位置
            if (lastTime != 0) {
                // The first draw after start only records the time, so the item doesn't jump.
                // Later frames add speed times elapsed seconds, and the compound assignment
                // truncates to int. At 600 px/s, a 16 ms frame gives 9.6, so top moves by 9.
                status.top += RedEnvelopeFactory.getScale() * (SystemClock
                        .uptimeMillis() - lastTime) / 1000.0f;
            }
            lastTime = SystemClock.uptimeMillis();

            // Once the top edge passes the screen height, the item is recycled.
            if (status.top >= RedEnvelopeFactory.getScreenHeight()) {
                recycle();
                return;
            }

            // A null source rect draws the whole bitmap scaled into the status rect.
            canvas.drawBitmap(bitmap, null, status.getRect(), null);
        }

        @Override
        public void recycle() {
            // Clears what start set and marks the status inactive, so its holder can tell the
            // envelope is gone. The item can then be started again.
            active = false;
            lastTime = 0;
            bitmap = null;
            if (status != null) {
                status.active = false;
                status = null;
            }
        }

        @Override
        public int getType() {
            return 4;
        }

        @Override
        public boolean isActive() {
            return active;
        }
    }

    /**
     * Position, size and state of one envelope, shared by the item that moves it and the code that
     * tests taps against it.
     */
    public static class RedEnvelopeStatus {
        /**
         * 红包id;不同的红包需要不同的id进行标识
         */
        public int id;
        /**
         * 红包坐标位置
         */
        public int left;
        public int top;
        /**
         * 是否生效中(绘制中)
         */
        public volatile boolean active;
        /**
         * 是否已打开
         */
        public boolean opened;
        /**
         * 该元素的缩放比例
         */
        public float scale;
        /**
         * 该红包的宽
         */
        public int itemWidth;
        /**
         * 红包的高
         */
        public int itemHeight;
        /**
         * 用来缓存红包位置信息，减少建立对象的次数
         */
        public Rect rect = new Rect();

        public RedEnvelopeStatus(int id) {
            this.id = id;
        }

        /**
         * 判断是否点击在红包的范围内
         *
         * @param x 点击坐标x
         * @param y 点击坐标y
         */
        public boolean contains(float x, float y) {
            // The hit test uses coordinates shifted by offsetX and offsetY from the drawing
            // canvas, and the same size times scale that getRect draws at.
            int minX = RedEnvelopeFactory.getOffsetX() + left;
            // Bounds are half-open. With left 0, offsetX 130, itemWidth 90 and scale 1.0, an x
            // from 130 to 219 hits and 220 misses.
            int minY = RedEnvelopeFactory.offsetY + top;
            return x >= minX && x < minX + (int) (itemWidth * scale)
                    && y >= minY && y < minY + (int) (itemHeight * scale);
        }

        public Rect getRect() {
            // Writes into the one cached rect and returns it, so a caller holding the result sees
            // it change on the next call.
            rect.set(left, top, left + (int) (itemWidth * scale), top + (int) (itemHeight * scale));
            return rect;
        }

        public void setSize(int width, int height) {
            itemWidth = width;
            itemHeight = height;
        }

        @Override
        public String toString() {
            return "RedEnvelopeStatus{" +
                    "id=" + id +
                    ", left=" + left +
                    ", top=" + top +
                    ", isActive=" + active +
                    ", isOpened=" + opened +
                    ", scale=" + scale +
                    ", itemWidth=" + itemWidth +
                    ", itemHeight=" + itemHeight +
                    ", rect=" + rect +
                    '}';
        }
    }
}
