/*
 * Builds a shareable picture from a name, an avatar, a main image and a QR code laid out in this
 * scroll view. bindShareData sets the name and starts three bitmap downloads; each success bumps
 * loadCounter, and the third one triggers drawing the whole scroll content into a bitmap saved as
 * a JPEG. The file goes to the callback's onSuccess, while any failed download or save calls
 * onError. All subscriptions sit in one CompositeDisposable that is cleared on rebind and on
 * detach.
 */
package com.quaronia.live.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;

import com.quaronia.live.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.atomic.AtomicInteger;

import unnamed.ImageUtils2;
import unnamed.DiskCache;
import unnamed.ImageDownloader;
import unnamed.Logger;
import io.reactivex.Single;
import unnamed.RxTransformers;
import unnamed.WorkerPool;
import io.reactivex.disposables.Disposable;
import io.reactivex.SingleEmitter;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

public class ImagesComposeShareView extends ScrollView {

    public static final String TAG = ImagesComposeShareView.class.getSimpleName();

    public TextView nameText;
    public CircleImageView avatarView;
    public ImageView qrCodeView;
    public ImageView shareImageView;

    /**
     * Recreated by addDisposable when null or disposed, since a disposed CompositeDisposable
     * disposes anything added to it at once.
     */
    public CompositeDisposable disposables;

    /**
     * Counts images loaded in the current bind; capture starts only when it reaches exactly 3.
     */
    public final AtomicInteger loadCounter = new AtomicInteger(0);

    /**
     * When true the picture goes to a temp file instead of the photo directory.
     */
    public boolean tempFileMode = false;

    public interface ComposeCallback {
        void onSuccess(@NonNull File imageFile);

        void onError();
    }

    /**
     * A failed download calls onError and leaves the counter below 3, so no file is produced for
     * that bind.
     */
    public ComposeCallback callback;

    public ImagesComposeShareView(Context context) {
        super(context);
        initView(context);
    }

    public ImagesComposeShareView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ImagesComposeShareView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    public void addDisposable(Disposable disposable) {
        if (disposables == null || disposables.isDisposed()) {
            disposables = new CompositeDisposable();
        }
        disposables.add(disposable);
    }

    public final void initView(Context context) {
        View layout = View.inflate(context, R.layout.group_share_common_dialog_layout, this);
        qrCodeView = layout.findViewById(R.id.iv_qrcode);
        avatarView = layout.findViewById(R.id.img_avatar);
        shareImageView = layout.findViewById(R.id.share_img);
        nameText = layout.findViewById(R.id.tv_name);
        try {
            Typeface typeface = ResourcesCompat.getFont(context, R.font.nano_peng_111_rounded);
            if (typeface != null) {
                nameText.setTypeface(typeface);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Disposing on detach stops pending downloads or saves from calling back into a view that
        // is gone.
        clearDisposables();
    }

    public void clearDisposables() {
        if (disposables != null) {
            disposables.dispose();
        }
    }

    public void bindShareData(String name, String avatarUrl, String shareImageUrl, String shareQrCodeUrl, boolean useTempFile,
            @NonNull ComposeCallback callback) {
        this.callback = callback;
        // Loads left over from an earlier bind are disposed and the count is reset, so they cannot
        // trigger an early capture.
        clearDisposables();
        loadCounter.set(0);
        this.tempFileMode = useTempFile;

        WorkerPool.postAtFrontOfQueue(() -> setNameText(name));
        loadImageInto(avatarView, avatarUrl);
        loadImageInto(shareImageView, shareImageUrl);
        loadImageInto(qrCodeView, shareQrCodeUrl);
    }

    /**
     * Each download's subscription is kept so clearDisposables can cancel it.
     */
    public final void loadImageInto(@NonNull ImageView imageView, @NonNull String imageUrl) {
        addDisposable(ImageDownloader.createBitmapObservable(imageUrl)
                .compose(RxTransformers.transformer())
                .subscribe(bitmap -> onImageLoaded(imageView, bitmap),
                        throwable -> onLoadError(throwable)));
    }

    private void setNameText(String name) {
        nameText.setText(name);
    }

    /**
     * The counter is bumped only after the bitmap is set, so the capture sees all three images
     * drawn.
     */
    private void onImageLoaded(ImageView imageView, Bitmap bitmap) throws Exception {
        imageView.setImageBitmap(bitmap);
        loadCounter.getAndIncrement();
        saveIfAllLoaded();
    }

    private void onLoadError(Throwable throwable) throws Exception {
        if (callback != null) {
            callback.onError();
        }
    }

    // Captures and saves the view once all three images have been loaded
    public final synchronized void saveIfAllLoaded() {
        // E.g. avatar, main image and QR code each add 1; only the call that brings the count to 3
        // goes on to save.
        if (loadCounter.get() != 3) {
            return;
        }
        // Capture runs on the main thread because drawing a view belongs on the UI thread.
        addDisposable(createSaveSource(this)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(imageFile -> onSaveSuccess(imageFile),
                        throwable -> onLoadError(throwable)));
    }

    private void onSaveSuccess(File file) throws Exception {
        if (callback != null) {
            callback.onSuccess(file);
        }
    }

    public Single<File> createSaveSource(final ImagesComposeShareView shareView) {
        return Single.create(emitter -> saveBitmapToFile(shareView, emitter));
    }

    /**
     * The name is based on the current time in milliseconds; in temp mode that path is replaced by
     * the file saveToTempFile returns.
     */
    private void saveBitmapToFile(final ImagesComposeShareView shareView,
            SingleEmitter<File> emitter) throws Exception {
        String filename = shareView.getPhotoName() + ".jpg";
        File imageFileDir = getImageFileDir();
        File imgFile = new File(imageFileDir, filename);
        Bitmap bitmap = null;
        try {
            bitmap = captureView(shareView);
            if (bitmap == null) {
                Logger.error(TAG, "Bitmap null");
                emitter.onError(new Exception("Bitmap null"));
                return;
            }
            if (tempFileMode) {
                imgFile = ImageUtils2.saveToTempFile(bitmap, Bitmap.CompressFormat.JPEG);
            } else {
                // The file is created before saveBitmap writes into it.
                imgFile.createNewFile();
                ImageUtils2.saveBitmap(bitmap, imgFile, Bitmap.CompressFormat.JPEG);
            }
            emitter.onSuccess(imgFile);
        } catch (IOException e) {
            e.printStackTrace();
            emitter.onError(e);
        } finally {
            // The bitmap is recycled in every path once saving is done or has failed, since the
            // file now holds the content.
            if (bitmap != null) {
                try {
                    bitmap.recycle();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private File getImageFileDir() {
        return DiskCache.getPhotoDir(getContext());
    }

    public String getPhotoName() {
        return "NICE_SHARE_" + System.currentTimeMillis();
    }

    /**
     * Sizes the bitmap to the scroll view's width and its child's full height, so content scrolled
     * out of sight is included; RGB_565 drops alpha. Any exception, such as a zero width, is
     * printed and null is returned, which saveBitmapToFile reports as an error.
     */
    public Bitmap captureView(ScrollView scrollView) {
        Bitmap bitmap = null;
        try {
            int height = 0;
            for (int i = 0; i < scrollView.getChildCount(); i++) {
                View child = scrollView.getChildAt(i);
                height = child.getHeight();
            }

            bitmap = Bitmap.createBitmap(scrollView.getWidth(),
                    height, Bitmap.Config.RGB_565);
            Canvas canvas = new Canvas(bitmap);
            scrollView.draw(canvas);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return bitmap;
    }
}
