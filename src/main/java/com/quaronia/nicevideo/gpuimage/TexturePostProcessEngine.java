/*
 * Turns the sticker filter held by a StickerFilterTexture into a Bitmap and reports the outcome to
 * a ProcessListener. It does this by passing the filter, the weakly held Context and an Executor
 * to ImageUtils.getBitmapWithFrescoProcessor. The sticker type given to process is not used by the
 * load; it is only echoed back in onProcess, so one listener can tell results apart. The shorter
 * overload fills in the caller-thread executor.
 */
package com.quaronia.nicevideo.gpuimage;

import android.content.Context;
import android.graphics.Bitmap;

import com.facebook.common.executors.CallerThreadExecutor;
import com.quaronia.imageprocessor.util.ImageUtils;
import com.quaronia.nicevideo.gpuimage.filter.StickerFilterTexture;

import java.lang.ref.WeakReference;
import java.util.concurrent.Executor;

public class TexturePostProcessEngine {

    /**
     * Callback for process: onProcess receives the caller's sticker type and the loaded bitmap,
     * and onError receives the load's failure. The listener is called without a null check, so it
     * must be non-null by the time the load reports back.
     */
    public interface ProcessListener {

        public void onProcess(int stickerType, Bitmap stickerBitmap);

        public void onError(Throwable throwable);
    }

    /**
     * Held weakly so the engine does not keep the Context from being collected; the Context is
     * read only when process runs.
     */
    private WeakReference<Context> contextWeakReference;

    public TexturePostProcessEngine(Context context) {

        contextWeakReference = new WeakReference<>(context);
    }

    public void process(int stickerType, StickerFilterTexture stickerFilterTexture, Executor executor, ProcessListener listener) {

        if (contextWeakReference == null) {
            return;
        }

        // stickerFilterTexture is dereferenced without a null check, so a null argument throws
        // NullPointerException here. The Context is fetched at call time, and get() yields null
        // once it has been collected.
        ImageUtils.getBitmapWithFrescoProcessor(
                stickerFilterTexture.getStickerFilter(),
                contextWeakReference.get(),
                executor,
                new ImageUtils.BitmapLoadListener() {
                    @Override
                    public void onSuccess(Bitmap bitmap) {

                        // stickerType and listener are captured from this call's parameters, so
                        // each call reports its own type.
                        listener.onProcess(stickerType, bitmap);
                    }

                    @Override
                    public void onError(Throwable e) {

                        listener.onError(e);
                    }
                });
    }

    /**
     * Same as above, but runs the load on CallerThreadExecutor.getInstance(), so the
     * listener is called on the thread that delivers the result.
     */
    public void process(int stickerType, StickerFilterTexture stickerFilterTexture, ProcessListener listener) {

        process(stickerType, stickerFilterTexture, CallerThreadExecutor.getInstance(), listener);
    }
}
