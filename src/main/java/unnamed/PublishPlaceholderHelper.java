/*
 * Builds a blurred publish placeholder image from the current user's avatar, and configures and
 * drives the Fresco image pipeline. createPublishPlaceholder wraps loadAvatarBitmap in a Single;
 * ImageLoader hands the 270x270 avatar to saveHolderBitmap, which blurs a copy, paints the rounded
 * avatar into its middle, writes a PNG and emits a PlaceholderFile that the handler classes pass
 * on to PlaceholderCallback. initializeImagePipeline sets up Fresco with the disk cache from
 * buildImageCache and a logging request listener, and Fresco must be initialized before loadImage
 * or clearImageCache use it.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;
import io.reactivex.disposables.Disposable;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import kotlin.Unit;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.net.Uri;

import com.facebook.cache.disk.DiskCacheConfig;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.listener.ForwardingRequestListener;
import com.facebook.imagepipeline.listener.RequestLoggingListener;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.quaronia.live.NiceApplication;
import com.quaronia.live.data.enumerable.Me;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import kotlin.jvm.JvmStatic;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class PublishPlaceholderHelper {
    @NotNull
    public static final PublishPlaceholderHelper INSTANCE = new PublishPlaceholderHelper();

    /**
     * Result of saveHolderBitmap: the absolute path of the written PNG and its size in bytes as
     * read from File.length.
     */
    public static final class PlaceholderFile {
        @NotNull
        public String path;
        public long length;

        public PlaceholderFile(@NotNull String path, long length) {
            Intrinsics.checkNotNullParameter(path, "path");
            this.path = path;
            this.length = length;
        }

        // Kotlin default-argument constructor: bit 0 defaults the path, bit 1 the length
        public PlaceholderFile(String path, long length, int mask, DefaultConstructorMarker marker) {
            this((mask & 1) != 0 ? "" : path, (mask & 2) != 0 ? 0L : length);
        }

        /**
         * Mask 3 sets both bits, so this yields an empty path and length 0.
         */
        public PlaceholderFile() {
            this(null, 0L, 3, null);
        }

        @NotNull
        public final String getPath() {
            return this.path;
        }

        public final long getLength() {
            return this.length;
        }
    }

    /**
     * Gets the outcome of createPublishPlaceholder: onSuccess with the PNG path and length, or
     * onError with the failure from saveHolderBitmap or the load chain.
     */
    public static interface PlaceholderCallback {
        void onError(@NotNull Throwable throwable);
        void onSuccess(@NotNull String path, long length);
    }

    @JvmStatic
    public static final void initializeImagePipeline(@NotNull Application application) {
        Intrinsics.checkNotNullParameter(application, "application");
        // Downsampling lets Fresco decode large images at reduced size, and the prefetch supplier
        // always answers true, so prefetching stays on.
        ImagePipelineConfig.Builder R = ImagePipelineConfig.newBuilder(application).setMainDiskCacheConfig(INSTANCE.buildImageCache(application)).setRequestListeners(java.util.Collections.singleton(INSTANCE.createRequestListener())).setDownsampleEnabled(true).setIsPrefetchEnabledSupplier(() -> alwaysTrue());
        Fresco.initialize(application, R.build());
    }

    @JvmStatic
    @NotNull
    public static final Disposable createPublishPlaceholder(@NotNull Context context, @NotNull PlaceholderCallback listener) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(listener, "listener");
        // Nothing runs until the subscribe below; the Single then stays pending until ImageLoader
        // calls back, and RxTransformers.applySchedulers decides which threads do the work and
        // receive the result.
        Single flatMap = Single.create(emitter -> loadAvatarBitmap(context, emitter)).compose(RxTransformers.applySchedulers());

        // Adapts the Function1 shape to the callback by splitting the PlaceholderFile into path
        // and length.
        final class SuccessHandler extends Lambda implements Function1 {
            public final void handleSuccess(PlaceholderFile placeholderFile) {
                listener.onSuccess(placeholderFile.getPath(), placeholderFile.getLength());
            }

            public SuccessHandler() {
                super(1);
            }

            @Override
            public Object invoke(Object value) {
                handleSuccess((PlaceholderFile) value);
                return Unit.INSTANCE;
            }
        }
        Function1 success = new SuccessHandler();

        final class ErrorHandler extends Lambda implements Function1 {
            @Override
            public Object invoke(Object value) {
                invoke((Throwable) value);
                return Unit.INSTANCE;
            }

            public final void invoke(Throwable throwable) {
                PlaceholderCallback callback = listener;
                Intrinsics.checkNotNull(throwable);
                callback.onError(throwable);
            }

            public ErrorHandler() {
                super(1);
            }
        }
        Function1 failure = new ErrorHandler();

        // Disposing the returned Disposable drops the subscription, so neither callback method
        // runs afterwards, although the avatar load and file write may still go ahead.
        Disposable subscribe = flatMap.subscribe(value -> acceptSuccess(success, value), value -> acceptError(failure, value));
        Intrinsics.checkNotNullExpressionValue(subscribe, "subscribe(...)");
        return subscribe;
    }

    public static final Boolean alwaysTrue() {
        return Boolean.TRUE;
    }

    /**
     * Requests the current user's avatar at 270 by 270; the Single completes only when ImageLoader
     * invokes this callback, which finishes the emitter.
     */
    public static final void loadAvatarBitmap(Context context, SingleEmitter emitter) {
        Intrinsics.checkNotNullParameter(context, "$context");
        Intrinsics.checkNotNullParameter(emitter, "emitter");
        ImageLoader.load(context, Uri.parse(Me.getCurrentUser().getAvatar()), 270, 270, bitmap -> saveHolderBitmap(emitter, context, bitmap));
    }

    /**
     * Each failure found before writing emits onError with its own message and returns without
     * touching the file.
     */
    public static final void saveHolderBitmap(SingleEmitter singleEmitter, Context context, Bitmap bitmap) {
        Bitmap bitmapBlurBitmap;
        Intrinsics.checkNotNullParameter(singleEmitter, "$emitter");
        Intrinsics.checkNotNullParameter(context, "$context");
        if (bitmap == null) {
            singleEmitter.onError(new Throwable("savePublishHolderBitmapToFile avatar null"));
            return;
        }
        File photoDir = DiskCache.getPhotoDir(NiceApplication.getApplication());
        // The name depends only on the user id, so each call for the same user overwrites the same
        // file.
        String str = "alink_publish_place_holder_" + Me.getCurrentUser().getId() + ".png";
        File file = new File(photoDir, str);
        file.deleteOnExit();
        // Layout uses a 90-unit grid across the avatar width: a 270-pixel-wide avatar gives f = 3.
        float f = bitmap.getWidth() / 90.0f;
        // Blurs an ARGB_8888 copy so that the original avatar stays unblurred for the rounded
        // inset drawn below.
        bitmapBlurBitmap = ImageUtils2.blurBitmap(bitmap.copy(Bitmap.Config.ARGB_8888, false), context);
        if (bitmapBlurBitmap == null) {
            singleEmitter.onError(new Throwable("savePublishHolderBitmapToFile blur null"));
            return;
        }
        Canvas canvas = new Canvas(bitmapBlurBitmap);
        // A 40-unit square centred horizontally (25 to 65 of 90); with f = 3 it is (75, 48, 195,
        // 168), 120 pixels on each side.
        RectF rectF = new RectF(25 * f, 16 * f, 65 * f, 56 * f);
        // Corner radius is 4 units, which is 12 pixels when f = 3; the unblurred original is used
        // here.
        Bitmap bitmapRoundedCorners = ImageUtils2.toRoundedCorners(bitmap, 4 * f);
        if (bitmapRoundedCorners == null) {
            singleEmitter.onError(new Throwable("savePublishHolderBitmapToFile round null"));
            return;
        }
        OutputStream fileOutputStream = null;
        // Scales the whole rounded avatar into rectF on top of the blurred background, and that
        // combined image is what gets saved.
        canvas.drawBitmap(bitmapRoundedCorners, null, rectF, null);
        try {
            try {
                File parentFile = file.getParentFile();
                if (parentFile != null) {
                    parentFile.mkdirs();
                }
                fileOutputStream = new FileOutputStream(file);
                // PNG is lossless, so the quality argument of 100 has no effect.
                bitmapBlurBitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
                String absolutePath = file.getAbsolutePath();
                Intrinsics.checkNotNullExpressionValue(absolutePath, "getAbsolutePath(...)");
                singleEmitter.onSuccess(new PlaceholderFile(absolutePath, file.length()));
                try {
                    fileOutputStream.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    bitmapBlurBitmap.recycle();
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            } catch (Exception e3) {
                // Any Exception from creating, writing or emitting becomes onError, then the
                // stream, if it was opened, and the blurred bitmap are released.
                e3.printStackTrace();
                singleEmitter.onError(e3);
                if (fileOutputStream != null) {
                    try {
                        fileOutputStream.close();
                    } catch (Exception e4) {
                        e4.printStackTrace();
                    }
                }
                try {
                    bitmapBlurBitmap.recycle();
                } catch (Exception e5) {
                    e5.printStackTrace();
                }
            }
        } catch (Throwable th) {
            // Reached by Throwables that are not Exceptions, or by ones thrown inside the inner
            // catch; it releases the same resources and rethrows without telling the emitter.
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (Exception e6) {
                    e6.printStackTrace();
                }
            }
            try {
                bitmapBlurBitmap.recycle();
            } catch (Exception e7) {
                e7.printStackTrace();
            }
            throw th;
        }
    }

    @JvmStatic
    public static final void loadImage(@NotNull SimpleDraweeView draweeView, @Nullable String url, int width, int height) {
        Intrinsics.checkNotNullParameter(draweeView, "draweeView");
        try {
            ImageRequest request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url)).setResizeOptions(new ResizeOptions(width, height)).build();
            Intrinsics.checkNotNullExpressionValue(request, "build(...)");
            draweeView.setController(Fresco.newDraweeControllerBuilder().setOldController(draweeView.getController()).setImageRequest(request).build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final DiskCacheConfig buildImageCache(Context context) {
        // The cache lives in rootPath/fresco_image_cache, created here if absent, and is capped at
        // 52428800 bytes, which is 50 × 1024 × 1024, so 50 MiB.
        String rootPath = StorageDirs.getStorageRoot();
        File file = new File(rootPath, "fresco_image_cache");
        if (!file.exists()) {
            file.mkdirs();
        }
        DiskCacheConfig cacheSettings = DiskCacheConfig.newBuilder(context).setBaseDirectoryName("fresco_image_cache").setBaseDirectoryPath(new File(rootPath)).setMaxCacheSize(52428800L).build();
        Intrinsics.checkNotNullExpressionValue(cacheSettings, "build(...)");
        return cacheSettings;
    }

    public final ForwardingRequestListener createRequestListener() {
        // Adds a new RequestLoggingListener on each call, so calling this twice logs each request
        // twice whenever getInstance returns the same group.
        ForwardingRequestListener listenerGroup = RequestListenerGroups.getInstance();
        Intrinsics.checkNotNullExpressionValue(listenerGroup, "getInstance(...)");
        listenerGroup.addRequestListener(new RequestLoggingListener());
        return listenerGroup;
    }

    @JvmStatic
    public static final void clearImageCache() {
        // Clears Fresco's memory and disk caches; Fresco must already be initialized.
        Fresco.getImagePipeline().clearCaches();
    }

    /**
     * Bridge the Rx consumer lambdas to the Function1 handlers; the Unit that invoke returns is
     * discarded.
     */
    public static final void acceptSuccess(Function1 tmp0, Object obj) {
        Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
        tmp0.invoke(obj);
    }

    public static final void acceptError(Function1 tmp0, Object obj) {
        Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
        tmp0.invoke(obj);
    }
}
