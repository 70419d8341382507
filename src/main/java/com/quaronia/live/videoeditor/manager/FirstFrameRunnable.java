/*
 * Renders a filtered still of the first frame and saves it as a JPEG. It validates the bitmap,
 * builds the filter chosen by the operation state and registers a pixel buffer with the image
 * engine. It then filters the bitmap into that buffer, encodes it at quality 85 and reports
 * through the callback. The engine held in engine.imageEngine is destroyed in finally on every
 * exit.
 */
package com.quaronia.live.videoeditor.manager;

import android.graphics.Bitmap;

import com.quaronia.live.NiceApplication;
import com.quaronia.nicestory.nativecode.SGPUImageEngine;
import com.quaronia.nicevideo.gpuimage.filter.NiceVideoGPUImageFilter;

import java.io.File;

import unnamed.ImageSaver;
import unnamed.FirstFrameProcessor;
import unnamed.VideoFilterItem;
import unnamed.FilterUtils;

final class FirstFrameRunnable implements Runnable {

    final NiceVideoCreateEngine engine;
    final FirstFrameProcessor.FirstFrameCallback callback;
    final Bitmap sourceBitmap;

    FirstFrameRunnable(NiceVideoCreateEngine outer, FirstFrameProcessor.FirstFrameCallback callback, Bitmap sourceBitmap) {
        this.engine = outer;
        this.callback = callback;
        this.sourceBitmap = sourceBitmap;
    }

    @Override
    public void run() {
        try {
            // A null, recycled or zero-sized bitmap fails at once, before any engine work is done.
            if (sourceBitmap == null || sourceBitmap.isRecycled() || sourceBitmap.getWidth() == 0 || sourceBitmap.getHeight() == 0) {
                callback.onFailure(new Exception("bitmap wrong"));
                return;
            }
            engine.imageEngine = SGPUImageEngine.getInstance();
            // Four bytes per pixel, so a 1080 by 1920 bitmap needs 8,294,400 bytes. The engine
            // fills this same array, and it is the array saved as the JPEG.
            final byte[] pixels = new byte[4 * sourceBitmap.getWidth() * sourceBitmap.getHeight()];
            VideoFilterItem videoFilterItem = null;
            try {
                videoFilterItem = FilterUtils.createFilterItem(NiceApplication.getApplication(), engine.operationState.filterIndex);
            } catch (Throwable e) {
                e.printStackTrace();
            }
            if (videoFilterItem == null) {
                callback.onFailure(new Exception("video filter is null"));
                return;
            }
            // The filter strength is taken from operationState.volume before the filter is
            // initialised.
            float strength = engine.operationState.volume;
            videoFilterItem.filter.setStrength(strength);
            final NiceVideoGPUImageFilter filter = videoFilterItem.filter;
            filter.init();
            engine.imageEngine.initPictureWithFilterMode(filter, pixels);
            int width = sourceBitmap.getWidth();
            int height = sourceBitmap.getHeight();
            engine.imageEngine.getFilterDataPictureWithFilterMode(sourceBitmap);
            File firstFrameJPG = engine.configuration.getOutputFirstFrameJPGFile();
            ImageSaver.Holder.getInstance();
            ImageSaver.saveJpeg(pixels, width, height, firstFrameJPG, 85);
            callback.onSuccess();
        } catch (Exception e1) {
            // Only Exception is caught here, so engine, filter and save failures reach the
            // callback as onFailure.
            callback.onFailure(e1);
        } finally {
            if (engine.imageEngine != null) {
                engine.imageEngine.destroy();
            }
        }
    }
}
