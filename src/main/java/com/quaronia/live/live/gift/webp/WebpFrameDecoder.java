/*
 * Decodes an animated WebP into a bounded queue of reusable frame holders so a consumer can pull
 * frames one by one. decode() fetches the decoded image through the Fresco pipeline, and
 * startDecodeThread() then runs decodeFrames() on a dedicated thread. That thread fills holders,
 * hands each one to postFrame() for rendering on WorkerPool, and blocks on the queue once it is
 * full. The consumer calls takeFrame() to receive holders and releaseFrame() to return them to the
 * pool. The running flag, checked at every stage, together with stop() ends the whole pipeline and
 * recycles every queued and pooled bitmap.
 */
package com.quaronia.live.live.gift.webp;

import android.graphics.Bitmap;
import android.net.Uri;

import androidx.core.util.Pools;

import com.facebook.animated.webp.WebPFrame;
import com.facebook.animated.webp.WebPImage;
import com.facebook.common.references.CloseableReference;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import java.util.Iterator;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.atomic.AtomicInteger;

import com.facebook.imagepipeline.animated.base.AnimatedImage;
import com.facebook.datasource.BaseDataSubscriber;
import com.facebook.imagepipeline.image.CloseableAnimatedImage;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.common.executors.CallerThreadExecutor;
import com.facebook.drawee.backends.pipeline.Fresco;
import unnamed.FrameInfo;
import com.facebook.datasource.DataSource;
import unnamed.Logger;
import unnamed.WebPFrameHolder;
import unnamed.WorkerPool;

public class WebpFrameDecoder {

    public interface DecodeCallback {
        void onDecoded(FrameInfo frameInfo);

        void onError(Throwable error);
    }

    public final static String TAG = "a";

    /**
     * Sets the capacity of decodedFrames. It also fixes the rendered-frame count at which
     * onDecoded fires, which is poolSize + 1.
     */
    public int poolSize = 3;

    /**
     * Set true by decode() and false by stop(). It is polled by the decode thread and by each
     * render task so that they quit early.
     */
    public volatile Boolean running = false;

    public volatile Thread decodeThread;

    /**
     * Holds holders returned by releaseFrame so their bitmaps can be reused. Its capacity is three
     * times poolSize.
     */
    public Pools.SynchronizedPool<WebPFrameHolder> framePool;

    /**
     * Bounded queue between the decode thread and the consumer. put() blocks whenever poolSize
     * holders are waiting to be taken.
     */
    public LinkedBlockingQueue<WebPFrameHolder> decodedFrames;

    /**
     * Counts frames whose render task finished while running. stop() resets it to 0 so the next
     * decode can fire onDecoded again.
     */
    public AtomicInteger decodedCount = new AtomicInteger(0);

    /**
     * Written by takeFrame() and read by the decode loop. Frames at or below this index are queued
     * without being rendered. stop() resets it to -1, which skips nothing.
     */
    public volatile int startFrameIndex = -1;

    public WebpFrameDecoder(int poolSize) {
        this.poolSize = poolSize;
        this.decodedFrames = new LinkedBlockingQueue<>(poolSize);
        this.framePool = new Pools.SynchronizedPool<>(poolSize * 3);
    }

    public void decode(Uri uri, final DecodeCallback callback) {
        running = true;

        ImageRequest request = ImageRequestBuilder
                .newBuilderWithSource(uri)
                .build();

        DataSource<CloseableReference<CloseableImage>> dataSource =
                Fresco.getImagePipeline().fetchDecodedImage(request, null);

        BaseDataSubscriber<CloseableReference<CloseableImage>> dataSubscriber =
                new BaseDataSubscriber<CloseableReference<CloseableImage>>() {

                    @Override
                    public void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
                        // On failure the source is closed before the error is reported, and no
                        // decode thread is started.
                        dataSource.close();
                        callback.onError(new Exception("load DataSource fail"));
                    }

                    @Override
                    public void onNewResultImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
                        try {
                            CloseableReference<CloseableImage> closeableImageRef = dataSource.getResult();
                            // From here on, ownership of closeableImageRef passes to
                            // startDecodeThread. That method closes it on every path, either right
                            // away when decoding has stopped or in the worker's finally block.
                            dataSource.close();

                            startDecodeThread(closeableImageRef, callback);

                        } catch (Exception e) {
                            e.printStackTrace();
                            callback.onError(e);
                        }
                    }
                };

        // The caller-thread executor runs these callbacks on whichever thread the data source
        // delivers its result on, so startDecodeThread may run off the main thread.
        dataSource.subscribe(dataSubscriber, CallerThreadExecutor.getInstance());
    }

    public final void startDecodeThread(final CloseableReference<CloseableImage> closeableImageRef, final DecodeCallback callback) throws Exception {
        // stop() may have run while the fetch was in flight. In that case the image reference is
        // closed at once, and the thrown exception reaches callback.onError through
        // onNewResultImpl's catch.
        if (!running) {
            CloseableReference.closeSafely(closeableImageRef);
            throw new Exception("webp decode stop");
        }

        if (closeableImageRef == null) {
            throw new Exception("webp decode stop or NullPointerException");
        }

        Runnable decodeTask = new Runnable() {
            @Override
            public void run() {
                WebPImage webPImage = null;
                try {
                    webPImage = extractWebpImage(closeableImageRef);
                    decodeFrames(webPImage, callback);
                } catch (Exception e) {
                    callback.onError(e);
                    e.printStackTrace();
                } finally {

                    // Runs after decodeFrames returns, which happens only once every frame is
                    // queued, decoding has stopped, or an error occurred. The WebPImage stays
                    // usable until then.
                    CloseableReference.closeSafely(closeableImageRef);
                }

                Logger.d(TAG, "decode thread exit!");
            }

        };

        decodeThread = new Thread(decodeTask, TAG);
        decodeThread.start();
    }

    public final WebPImage extractWebpImage(CloseableReference<CloseableImage> closeableImageRef) throws Exception {
        if (!running) {
            throw new Exception("webp decode stop");
        }

        if (closeableImageRef == null || closeableImageRef.get() == null) {
            throw new NullPointerException("CloseableImage is null");
        }

        CloseableImage closeableImage = closeableImageRef.get();

        if (closeableImage instanceof CloseableAnimatedImage) {

            AnimatedImage animatedImage = ((CloseableAnimatedImage) closeableImage).getImageResult().getImage();

            if (animatedImage instanceof WebPImage) {
                return (WebPImage) animatedImage;
            }
        }

        // Any result that is not an animated WebP yields null, and decodeFrames then rejects it
        // with a NullPointerException that reaches onError.
        return null;
    }

    public final void decodeFrames(WebPImage webPImage, DecodeCallback callback) throws Exception {

        if (!running) {
            throw new Exception("webp decode stop");
        }

        if (webPImage == null) {
            throw new NullPointerException("webPImage is null");
        }

        try {
            final int frameCount = webPImage.getFrameCount();
            final int duration = webPImage.getDuration();
            final int webpWidth = webPImage.getWidth();
            final int webpHeight = webPImage.getHeight();
            final int frameDuration = duration / frameCount;

            FrameInfo frameInfo = new FrameInfo();
            frameInfo.setFrameCount(frameCount);
            frameInfo.setDuration(duration);
            frameInfo.setWidth(webpWidth);
            frameInfo.setHeight(webpHeight);
            frameInfo.setFrameDuration(frameDuration);

            // The running check in the loop condition lets stop() end decoding between frames.
            for (int i = 0; i < frameCount && running; i++) {
                WebPFrameHolder holder;
                Bitmap bitmap;

                // A pooled holder keeps its bitmap and is only marked unrendered. A new ARGB_8888
                // bitmap the size of the full canvas is allocated only when the pool is empty.
                holder = framePool.acquire();
                if (holder == null) {
                    bitmap = Bitmap.createBitmap(webpWidth, webpHeight, Bitmap.Config.ARGB_8888);
                    holder = new WebPFrameHolder(bitmap);
                } else {
                    holder.setRendered(false);
                }

                // When a consumer asks to resume at a later index, earlier holders are still
                // queued so frame order is kept, but they are neither filled nor rendered. For
                // example, with startFrameIndex 4, frames 0 to 4 are skipped and frame 5 is the
                // first to be rendered.
                if (i > startFrameIndex) {
                    WebPFrame webPFrame = webPImage.getFrame(i);
                    int frameWidth = webPFrame.getWidth();
                    int frameHeight = webPFrame.getHeight();
                    int xOffset = webPFrame.getXOffset();
                    int yOffset = webPFrame.getYOffset();

                    holder.setFrameSize(frameInfo.getWidth(), frameInfo.getHeight());
                    holder.setCanvasSize(frameWidth, frameHeight);
                    holder.setOffset(xOffset, yOffset);
                    holder.setFrameIndex(i);
                    holder.setWebPFrame(webPFrame);

                    // Rendering is asynchronous, so a holder can be put on the queue before its
                    // render task has finished. The consumer and the render task both lock the
                    // holder.
                    postFrame(holder, frameInfo, callback);
                } else {
                    Logger.i(TAG, "decode skip frame index: " + i);
                }

                // Blocks while the queue is full, which ties decoding speed to the consumer. If
                // stop() interrupts the thread here, the InterruptedException travels up to the
                // worker's catch and is reported through onError.
                decodedFrames.put(holder);
            }
        } catch (OutOfMemoryError error) {
            System.gc();
            callback.onError(error);
        }
    }

    public final void postFrame(final WebPFrameHolder holder, final FrameInfo frameInfo, final DecodeCallback callback) {

        WorkerPool.execute(new Runnable() {
            @Override
            public void run() {
                if (!running) {
                    return;
                }

                try {
                    long renderStartTime = System.currentTimeMillis();

                    // Rendering holds the holder's lock, as recycleFrames does. This stops a
                    // bitmap from being recycled while it is being drawn into.
                    synchronized (holder) {
                        if (!running) {
                            return;
                        }
                        holder.render();
                    }

                    long renderEndTime = System.currentTimeMillis();
                    long renderTime = (renderEndTime - renderStartTime);
                    Logger.i(TAG, "decode frame index: " + holder.getFrameIndex() + " decode time: " + renderTime);

                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }

                if (!running) {
                    return;
                }

                try {
                    int current = decodedCount.incrementAndGet();

                    // Fires once per decode, when the (poolSize + 1)th frame finishes rendering.
                    // For example, with poolSize 3 it fires after the fourth frame. Animations
                    // with fewer frames than that never trigger onDecoded.
                    if (current == poolSize + 1) {
                        if (callback != null) {
                            callback.onDecoded(frameInfo);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public void stop() {

        // Clearing the flag first makes the decode loop and any pending render tasks bail out
        // before the queue and pool are emptied.
        running = false;
        startFrameIndex = -1;

        try {
            if (decodeThread != null && decodeThread.isAlive()) {
                // The interrupt wakes the decode thread if it is blocked in decodedFrames.put().
                decodeThread.interrupt();
            }

            decodeThread = null;
            decodedCount.set(0);

            recycleFrames();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void recycleFrames() {
        try {
            if (decodedFrames.size() > 0) {
                Iterator<WebPFrameHolder> iterator = decodedFrames.iterator();
                Bitmap bitmap;
                while (iterator.hasNext()) {
                    WebPFrameHolder queuedHolder = iterator.next();
                    // Locking the holder waits for any render in progress on it to finish before
                    // its bitmap is recycled.
                    synchronized (queuedHolder) {
                        bitmap = queuedHolder.getBitmap();
                        if (bitmap != null && !bitmap.isRecycled()) {
                            bitmap.recycle();
                        }
                    }
                    iterator.remove();
                }
            }

            // Drains the pool by acquiring each holder until none remain, recycling bitmaps along
            // the way. The drained holders are then dropped rather than released back.
            while (true) {
                WebPFrameHolder frameHolder = framePool.acquire();
                if (frameHolder == null) {
                    break;
                }

                Bitmap bitmap = frameHolder.getBitmap();
                if (bitmap != null && !bitmap.isRecycled()) {
                    bitmap.recycle();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Blocks until a holder is queued. The start index is recorded first, so frames the decode
     * loop has not reached yet are skipped up to and including it.
     */
    public WebPFrameHolder takeFrame(int startFrameIndex) throws Exception {
        this.startFrameIndex = startFrameIndex;
        return decodedFrames.take();
    }

    public boolean releaseFrame(WebPFrameHolder frameHolder) {
        boolean result = false;

        try {
            frameHolder.dispose();
            // Returns false if disposal throws or the pool refuses the holder. In that case the
            // holder is simply dropped.
            result = framePool.release(frameHolder);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }
}
