/*
 * Does the same filtered first-frame JPEG export as the plain first-frame runnable, but overlays
 * stickers first. After the filter and pixel buffer are set on the image engine, a sticker filter
 * sized to the source bitmap is attached. Each of its textures is loaded from assets, a content
 * URI or the shared image loader, passed to the engine by index and recycled. The bitmap is then
 * filtered into the buffer, saved at quality 85, and the callback is told; finally destroys the
 * engine on every exit.
 */
package com.quaronia.live.videoeditor.manager;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.quaronia.live.NiceApplication;
import com.quaronia.nicestory.nativecode.SGPUImageEngine;
import com.quaronia.nicevideo.gpuimage.AbstractTexturePostProcessEngine;
import com.quaronia.nicevideo.gpuimage.filter.NiceVideoGPUImageFilter;
import com.quaronia.nicevideo.gpuimage.filter.NiceVideoGPUStickerFilter;
import com.quaronia.nicevideo.gpuimage.filter.StickerFilterTexture;

import java.io.File;
import java.io.InputStream;
import java.util.List;
import java.util.Locale;

import unnamed.ImageUtils2;
import unnamed.ImageSaver;
import com.quaronia.imageprocessor.bitmaps.DalvikBitmapFactory;
import unnamed.FirstFrameProcessor;
import unnamed.EngineHolder2;
import unnamed.VideoFilterItem;
import unnamed.FilterUtils;
import unnamed.Logger;
import unnamed.UriUtils;

final class FirstFrameWithStickerRunnable implements Runnable {

    final NiceVideoCreateEngine engine;
    final FirstFrameProcessor.FirstFrameCallback callback;
    final Bitmap sourceBitmap;

    FirstFrameWithStickerRunnable(NiceVideoCreateEngine outer, FirstFrameProcessor.FirstFrameCallback callback, Bitmap sourceBitmap) {
        this.engine = outer;
        this.callback = callback;
        this.sourceBitmap = sourceBitmap;
    }

    @Override
    public void run() {
        try {
            if (sourceBitmap == null || sourceBitmap.isRecycled() || sourceBitmap.getWidth() == 0 || sourceBitmap.getHeight() == 0) {
                callback.onFailure(new Exception("bitmap wrong"));
                return;
            }
            engine.imageEngine = SGPUImageEngine.getInstance();
            // Four bytes per source pixel, so 640 by 480 gives 1,228,800 bytes. This array
            // receives the filtered output that is saved below.
            final byte[] pixels = new byte[4 * sourceBitmap.getWidth() * sourceBitmap.getHeight()];
            VideoFilterItem videoFilterItem = null;
            try {
                videoFilterItem = FilterUtils.createFilterItem(NiceApplication.getApplication(), engine.operationState.filterIndex);
            } catch (Throwable e) {
                // Filter creation errors are swallowed here and surface as the null-item failure
                // just below.
                e.printStackTrace();
            }
            if (videoFilterItem == null) {
                callback.onFailure(new Exception("video filter is null"));
                return;
            }
            float strength = engine.operationState.volume;
            videoFilterItem.filter.setStrength(strength);
            final NiceVideoGPUImageFilter filter = videoFilterItem.filter;
            filter.init();
            engine.imageEngine.initPictureWithFilterMode(filter, pixels);
            // 创建贴图
            NiceVideoGPUStickerFilter stickerFilter = NiceVideoCreateEngine.createStickerFilter(engine.configuration, sourceBitmap.getWidth(), sourceBitmap.getHeight(), false);
            // Stickers are sized to the source bitmap and attached before any texture is loaded.
            // Texture i corresponds to entry i of the filter's texture list.
            engine.imageEngine.setStickerFilter(stickerFilter);
            List<StickerFilterTexture> textureList = stickerFilter.getStickerFilterTextureList();
            AbstractTexturePostProcessEngine imageLoader = EngineHolder2.getEngine();
            for (int i = 0; i < textureList.size(); i++) {
                Uri stickerUri = textureList.get(i).getStickerFilter();
                // Three sources are handled in order: asset URIs, then content URIs, then anything
                // else through the shared image loader.
                if (UriUtils.isAssetUri(stickerUri)) {
                    Logger.info("NiceVideoCreateEngine", String.format(Locale.getDefault(), "createFirstFrameWithSticker get sticker action = %s, index = %d, uri = %s", "localUri", i, stickerUri));
                    // Drops the first character of the URI path, because AssetManager.open takes a
                    // path relative to the assets root; for example, /a/b.png becomes a/b.png.
                    String assetsPath = stickerUri.getPath().substring(1);
                    Bitmap bitmap;
                    // Try-with-resources closes the stream even if decoding throws.
                    try (InputStream in = NiceApplication.getApplication().getAssets().open(assetsPath)) {
                        bitmap = BitmapFactory.decodeStream(in, null, DalvikBitmapFactory.getDefaultOptions());
                    }
                    engine.imageEngine.setStickerFilterTexture(bitmap, i);
                    // Each bitmap is recycled straight after upload, so setStickerFilterTexture
                    // must be finished with it when it returns. A null decode result makes recycle
                    // throw, and the outer catch turns that into onFailure.
                    bitmap.recycle();
                } else {
                    if (UriUtils.isContentUri(stickerUri)) {
                        Logger.info("NiceVideoCreateEngine", String.format(Locale.getDefault(), "createFirstFrameWithSticker get sticker action = %s, index = %d, uri = %s", "localUri", i, stickerUri));
                        Bitmap bitmap;
                        try (InputStream in = NiceApplication.getApplication().getContentResolver().openInputStream(stickerUri)) {
                            // Content URIs decode as RGB_565, two bytes per pixel, while the asset
                            // path uses DalvikBitmapFactory's default options.
                            bitmap = ImageUtils2.decodeStream(in, Bitmap.Config.RGB_565);
                        }
                        engine.imageEngine.setStickerFilterTexture(bitmap, i);
                        bitmap.recycle();
                    } else {
                        Logger.info("NiceVideoCreateEngine", String.format(Locale.getDefault(), "createFirstFrameWithSticker get sticker action = %s, index = %d, uri = %s", "ImageLoaderTextureProcessEngine", i, stickerUri));
                        Bitmap bitmap = imageLoader.loadBitmap(stickerUri);
                        engine.imageEngine.setStickerFilterTexture(bitmap, i);
                        bitmap.recycle();
                    }
                }
            }
            int width = sourceBitmap.getWidth();
            int height = sourceBitmap.getHeight();
            // Runs the filter chain over the source bitmap and writes into the pixel array
            // registered above.
            engine.imageEngine.getFilterDataPictureWithFilterMode(sourceBitmap);
            File firstFrameJPG = engine.configuration.getOutputFirstFrameJPGFile();
            ImageSaver.Holder.getInstance();
            ImageSaver.saveJpeg(pixels, width, height, firstFrameJPG, 85);
            callback.onSuccess();
        } catch (Exception e1) {
            callback.onFailure(e1);
        } finally {
            if (engine.imageEngine != null) {
                engine.imageEngine.destroy();
            }
        }
    }
}
