/*
 * Holds one image as a ByteBuffer handle produced by JniBitmapOperator, and forwards crop, scale,
 * rotate, mask, read and free calls to that operator, each guarded so that with no buffer it does
 * nothing or returns null. Images are loaded from a byte array or a file Uri: the bytes are
 * decoded to a Bitmap, stored into a buffer, rotated by the given or EXIF angle, and the Bitmap is
 * then recycled. Three styles share this path: AsyncTask loaders reporting to an
 * OnLoadBitmapListener, Observable factories in ObservableEditRequest, and Future-returning
 * wrappers in EditRequest. The volatile byteBuffer field holds the image data and is read and
 * replaced from worker threads of the shared TASK_EXECUTOR.
 */
package com.quaronia.imageprocessor;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory.Options;
import android.net.Uri;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.quaronia.imageprocessor.bitmaps.DalvikBitmapFactory;
import com.quaronia.imageprocessor.imageformat.ImageFormat;
import com.quaronia.imageprocessor.imageformat.ImageFormatChecker;
import com.quaronia.imageprocessor.nativecode.JniBitmapOperator;
import com.quaronia.imageprocessor.producers.ImageTransformMetaData;
import com.quaronia.imageprocessor.producers.LocalExifThumbnailProducer;
import com.google.common.io.ByteStreams;
import unnamed.Logger;
import com.google.common.base.Preconditions;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;

import io.reactivex.ObservableEmitter;
import unnamed.WorkerPool;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observable;

/**
 * 图片的holder类
 */
public class JniBitmapHolder {
    /**
     * Shared by every holder, by both AsyncTask loaders and by every EditRequest task; it is
     * obtained once from WorkerPool when the class loads, so all loads and edits across all
     * holders compete for the same pool.
     */
    private static final ExecutorService TASK_EXECUTOR;
    private static final String TAG = "JniBitmapHolder";
    private boolean autoRotate = true;
    /**
     * Set only by the four-argument setUri, which the other setUri overloads of this class reach;
     * the setUri methods of ObservableEditRequest and EditRequest never update it.
     */
    private Uri uri;
    /**
     * Volatile because loaders and EditRequest tasks replace it on TASK_EXECUTOR threads while
     * other threads read it. Null means no image is held, and each image operation below checks
     * for null first and then does nothing or returns null.
     */
    public volatile ByteBuffer byteBuffer = null;

    static {
        TASK_EXECUTOR = WorkerPool.getExecutor();
    }

    /**
     * Forwards to the operator only when a buffer is held; with none the call is silently ignored,
     * so the caller gets no signal that nothing happened.
     */
    public void addMask(int size, int color) {
        if (byteBuffer != null) {
            JniBitmapOperator.addMask(byteBuffer, size, color);
        }
    }

    public void cropBitmap(int left, int top, int right, int bottom) {
        if (byteBuffer != null) {
            JniBitmapOperator.cropBitmap(byteBuffer, left, top, right, bottom);
        }
    }

    /**
     * Builds an independent copy by going through a Java Bitmap: the buffer is read out with
     * getBitmap, stored into a new holder via setBitmap, and the temporary Bitmap is recycled
     * right after, since the new holder keeps only its own buffer. Returns null when this holder
     * is empty or the Bitmap comes back already recycled.
     */
    public JniBitmapHolder deepCopy() {
        if (byteBuffer != null) {
            JniBitmapHolder jniBitmapHolder = new JniBitmapHolder();
            Bitmap bitmap = getBitmap();
            if (!bitmap.isRecycled()) {
                jniBitmapHolder.setBitmap(bitmap);
                bitmap.recycle();
                return jniBitmapHolder;
            }
        }
        return null;
    }

    /**
     * Frees through the operator and then clears the field, so repeated calls and later edits on
     * this holder fall into the null guards and become no-ops instead of passing a freed buffer
     * back to the operator.
     */
    public void freeBitmap() {
        if (byteBuffer != null) {
            JniBitmapOperator.freeBitmap(byteBuffer);
            byteBuffer = null;
        }
    }

    /**
     * Returns null when no buffer is held; deepCopy and both getBitmap wrappers are built on this
     * method.
     */
    public Bitmap getBitmap() {
        if (byteBuffer != null) {
            return JniBitmapOperator.getBitmap(byteBuffer);
        }
        return null;
    }

    public int[] getBitmapInfo() {
        if (byteBuffer != null) {
            return JniBitmapOperator.getBitmapInfo(byteBuffer);
        }
        return null;
    }

    /**
     * Divides the first entry of getBitmapInfo by the second as floats, e.g. {1920, 1080} gives
     * about 1.778. Returns -1.0 when no buffer is held, so a negative value marks an empty holder
     * rather than a real ratio.
     */
    public float getBitmapRatio() {
        int[] info = this.getBitmapInfo();
        return info != null ? (float) info[0] / (float) info[1] : -1.0F;
    }

    public void rotateBitmap180() {
        if (byteBuffer != null) {
            JniBitmapOperator.rotateBitmap180(byteBuffer);
        }
    }

    public void rotateBitmapCcw90() {
        if (byteBuffer != null) {
            JniBitmapOperator.rotateBitmapCcw90(byteBuffer);
        }
    }

    public void rotateBitmapCw90() {
        if (byteBuffer != null) {
            JniBitmapOperator.rotateBitmapCw90(byteBuffer);
        }
    }

    public void scaleBitmap(int width, int height) {
        if (byteBuffer != null) {
            JniBitmapOperator.scaleBitmap(byteBuffer, width, height);
        }
    }

    /**
     * Decodes with the default options and applies degree after storing; only 90, 180 and 270
     * change the image, see LoadBitmapFromByteTask.
     */
    public void setByte(byte[] bytes, int degree, JniBitmapHolder.OnLoadBitmapListener loadBitmapListener) {
        this.setByte(bytes, degree, DalvikBitmapFactory.getDefaultOptions(), loadBitmapListener);
    }

    /**
     * 2147483647 is Integer.MAX_VALUE, so no image dimension can exceed it, the sample size stays
     * 1, and the file is decoded at full size.
     */
    public void setUri(Uri uri, JniBitmapHolder.OnLoadBitmapListener loadBitmapListener) {
        this.setUri(uri, DalvikBitmapFactory.getDefaultOptions(), 2147483647, loadBitmapListener);
    }

    /**
     * Returns at once; the buffer is replaced only if the background work succeeds, and the
     * outcome reaches the listener from onPostExecute.
     */
    public void setByte(byte[] bytes, int degree, Options opts, JniBitmapHolder.OnLoadBitmapListener loadBitmapListener) {
        new JniBitmapHolder.LoadBitmapFromByteTask(bytes, degree, opts, loadBitmapListener).executeOnExecutor(TASK_EXECUTOR, new Void[0]);
    }

    public void setUri(Uri uri, int maxSideLength, JniBitmapHolder.OnLoadBitmapListener loadBitmapListener) {
        this.setUri(uri, DalvikBitmapFactory.getDefaultOptions(), maxSideLength, loadBitmapListener);
    }

    /**
     * Records uri before the task starts, so getUri returns the requested Uri while loading is
     * still running and also if loading later fails.
     */
    public void setUri(Uri uri, Options opts, int maxSideLength, JniBitmapHolder.OnLoadBitmapListener loadBitmapListener) {
        this.uri = uri;
        (new JniBitmapHolder.LoadBitmapFromFileTask(uri, opts, maxSideLength, loadBitmapListener)).executeOnExecutor(TASK_EXECUTOR, new Void[0]);
    }

    /**
     * Both store helpers return the handle produced by JniBitmapOperator; every loader assigns
     * that handle to byteBuffer right after decoding.
     */
    private static ByteBuffer storeBitmap(Bitmap bitmap) {
        return JniBitmapOperator.storeBitmap(bitmap);
    }

    private static ByteBuffer storeBuffer(byte[] bytes, int width, int height) {
        return JniBitmapOperator.storeBitmap(bytes, width, height);
    }

    /**
     * A new EditRequest is created on each call, but every one of them acts on this same holder
     * and its single byteBuffer field.
     */
    public JniBitmapHolder.EditRequest edit() {
        return new JniBitmapHolder.EditRequest(this);
    }

    /**
     * Returns the live field rather than a copy, so a caller keeping it sees later edits, and
     * after freeBitmap holds a reference the holder no longer tracks.
     */
    public ByteBuffer getByteBuffer() {
        return this.byteBuffer;
    }

    public Uri getUri() {
        return this.uri;
    }

    /**
     * The passed Bitmap is not recycled here; deepCopy recycles its own Bitmap right after this
     * call.
     */
    public void setBitmap(Bitmap bitmap) {
        this.byteBuffer = storeBitmap(bitmap);
    }

    /**
     * Adopts the given buffer as is; a later freeBitmap on this holder passes it to
     * JniBitmapOperator.freeBitmap.
     */
    public void setByteBuffer(ByteBuffer byteBuffer) {
        this.byteBuffer = byteBuffer;
    }

    /**
     * Hands the raw bytes with their width and height to the operator's three-argument
     * storeBitmap; their length and layout are not checked on this side.
     */
    public void setRGBABuffer(byte[] rbgaBuffer, int width, int height) {
        this.byteBuffer = storeBuffer(rbgaBuffer, width, height);
    }

    /**
     * Loads an image from an in-memory byte array: doInBackground decodes and stores on a
     * TASK_EXECUTOR thread and returns any failure as its result instead of throwing, and
     * onPostExecute turns that result into at most one listener callback.
     */
    public class LoadBitmapFromByteTask extends AsyncTask<Void, Void, Exception> {
        public byte[] imageBytes;
        public int rotation;
        public Options bitmapOptions;
        public JniBitmapHolder.OnLoadBitmapListener loadBitmapListener;

        public LoadBitmapFromByteTask(byte[] imageBytes, int rotation, Options bitmapOptions, JniBitmapHolder.OnLoadBitmapListener loadBitmapListener) {
            this.imageBytes = imageBytes;
            this.rotation = rotation;
            this.bitmapOptions = bitmapOptions;
            this.loadBitmapListener = loadBitmapListener;
        }

        @Override
        public Exception doInBackground(Void... params) {
            // Null and empty input are returned as exceptions rather than thrown, so they reach
            // onFailure the same way a decode error does.
            if (this.imageBytes == null) {
                return new NullPointerException("image bytes null");
            } else {
                if (this.imageBytes.length == 0) {
                    return new RuntimeException("image bytes length is null");
                } else {

                    try {
                        // Forces full resolution, overwriting whatever inSampleSize the passed
                        // Options carried; the caller's Options object itself is mutated.
                        bitmapOptions.inSampleSize = 1;
                        Bitmap bitmap = DalvikBitmapFactory.decodeFromByte(imageBytes, bitmapOptions);
                        // The old buffer is freed only after decoding succeeded, so a decode that
                        // throws leaves the previous buffer in place and usable.
                        JniBitmapHolder.this.freeBitmap();
                        JniBitmapHolder.this.byteBuffer = JniBitmapHolder.storeBitmap(bitmap);

                        // Only 90, 180 and 270 rotate; 0 and any other value, such as -90 or 45,
                        // leave the stored image as decoded.
                        switch (this.rotation) {
                            case 90:
                                JniBitmapHolder.this.rotateBitmapCw90();
                                break;
                            case 180:
                                JniBitmapHolder.this.rotateBitmap180();
                                break;
                            case 270:
                                JniBitmapHolder.this.rotateBitmapCcw90();
                        }
                        return null;
                    } catch (Exception ex) {
                        // Any exception, including those from the native store or rotate calls,
                        // becomes the task result; a null result means success.
                        return ex;
                    }
                }
            }
        }

        @Override
        public void onPostExecute(Exception exception) {
            if (this.loadBitmapListener != null) {
                if (exception == null) {
                    this.loadBitmapListener.onJniBitmapSaved();
                } else {
                    this.loadBitmapListener.onFailure(exception);
                }
            }

        }
    }

    /**
     * Loads an image file named by a Uri. For JPEGs it reads EXIF metadata to choose a rotation
     * and a power-of-two sample size before decoding, then uses the same store-then-rotate steps
     * and listener reporting as LoadBitmapFromByteTask.
     */
    public class LoadBitmapFromFileTask extends AsyncTask<Void, Void, Exception> {
        public Uri uri;
        public Options bitmapOptions;
        public int maxSize;
        public JniBitmapHolder.OnLoadBitmapListener loadBitmapListener;

        public LoadBitmapFromFileTask(Uri uri, Options options, int maxSize, JniBitmapHolder.OnLoadBitmapListener loadBitmapListener) {
            this.uri = uri;
            this.bitmapOptions = options;
            this.maxSize = maxSize;
            this.loadBitmapListener = loadBitmapListener;
        }

        @Override
        public Exception doInBackground(Void... params) {
            if (this.uri == null) {
                return new NullPointerException("bitmap uri");
            } else {
                try {
                    // Uses the Uri's path as a file path and falls back to the whole Uri string
                    // when getPath is null or empty.
                    String path = this.uri.getPath();
                    if (TextUtils.isEmpty(path)) {
                        path = this.uri.toString();
                    }
                    File file = new File(path);
                    FileInputStream fileInputStream = null;
                    Bitmap bitmap = null;
                    try {
                        // A missing file makes this constructor throw FileNotFoundException, which
                        // the outer catch returns as the task result before any metadata is read.
                        fileInputStream = new FileInputStream(file);
                        int rotation = 0;

                        try {
                            int samplingSize = 1;
                            // Only JPEG files get EXIF rotation and downsampling; any other format
                            // keeps rotation 0 and sample size 1.
                            if (ImageFormatChecker.getImageFormat(path) == ImageFormat.JPEG) {
                                LocalExifThumbnailProducer localExifThumbnailProducer = new LocalExifThumbnailProducer();
                                ImageTransformMetaData transformMetaData = localExifThumbnailProducer.getImageTransformMetaData(uri);
                                rotation = transformMetaData.getRotationAngle();
                                // Compares the EXIF-reported dimensions, not decoded ones; with
                                // the default maxSize of 2147483647 this is never true.
                                if (transformMetaData.getHeight() > this.maxSize || transformMetaData.getWidth() > this.maxSize) {
                                    // power-of-two sample size that brings the longer side close to maxSize
                                    double scale = ((double) maxSize) / ((double) Math.max(transformMetaData.getHeight(), transformMetaData.getWidth()));

                                    // This equals round(log2(1/scale)), then raised as a power of
                                    // two. Longer side 4000 with maxSize 1000: scale 0.25, power
                                    // 2, sample 4, decoded side 1000. Side 3000: log2(3) is about
                                    // 1.58, rounds to 2, sample 4, side 750. Side 1200: log2(1.2)
                                    // is about 0.26, rounds to 0, sample 1, so the decoded side
                                    // stays 1200, above maxSize.
                                    int power = (int) Math.round(Math.log(scale) / Math.log(0.5D));

                                    power = (int) Math.pow(2.0D, (double) power);
                                    samplingSize = power;
                                }
                            }

                            // Reads the whole file into memory; decoding works from these bytes,
                            // not from the stream.
                            byte[] bytes = ByteStreams.toByteArray(fileInputStream);
                            // Overwrites the caller's inSampleSize with the computed value on the
                            // passed Options object.
                            this.bitmapOptions.inSampleSize = samplingSize;
                            bitmap = DalvikBitmapFactory.decodeFromByte(bytes, bitmapOptions);
                            // As in the byte loader, the old buffer is freed only after a
                            // successful decode, so a failed load keeps the previous image.
                            JniBitmapHolder.this.freeBitmap();
                            JniBitmapHolder.this.byteBuffer = JniBitmapHolder.storeBitmap(bitmap);

                            // The angle comes from EXIF for JPEGs; for other formats rotation is
                            // still 0 and nothing is rotated.
                            switch (rotation) {
                                case 90:
                                    JniBitmapHolder.this.rotateBitmapCw90();
                                    break;
                                case 180:
                                    JniBitmapHolder.this.rotateBitmap180();
                                    break;
                                case 270:
                                    JniBitmapHolder.this.rotateBitmapCcw90();
                            }
                        } catch (FileNotFoundException e) {
                            Logger.debug("JniBitmapHolder set Uri failed. Because uri(" + this.uri.getPath() + ") FileNotFoundException");
                            return e;
                        } catch (Throwable t) {
                            // Throwables other than FileNotFoundException are wrapped in a new
                            // Exception that carries only the message, so the original type and
                            // stack trace never reach the listener.
                            Logger.debug("JniBitmapHolder set Uri failed. Because " + t.getMessage());
                            return new Exception("JniBitmapHolder set Uri failed. Because " + t.getMessage());
                        } finally {
                            try {
                                // The stream was opened before this try began, so it is non-null
                                // here; it is closed on every path out of the inner try.
                                fileInputStream.close();
                            } catch (IOException ignored) {

                            }
                            // The decoded Bitmap is recycled on success as well as on failure,
                            // since the holder keeps only the buffer returned by storeBitmap.
                            if (bitmap != null) {
                                bitmap.recycle();
                            }
                        }
                    } catch (FileNotFoundException e) {
                        // Reached when opening the stream fails, before the inner try and its
                        // cleanup run.
                        Logger.debug("JniBitmapHolder set Uri failed. Because uri(" + this.uri.getPath() + ") FileNotFoundException");
                        return e;
                    } catch (Throwable t) {
                        Logger.debug("JniBitmapHolder set Uri failed. Because " + t.getMessage());
                        return new Exception("JniBitmapHolder set Uri failed. Because " + t.getMessage());
                    }

                    return null;
                } catch (Exception e) {
                    // Catches failures that happen before the stream is opened, such as building
                    // the path or the File, and returns them without wrapping.
                    return e;
                }
            }
        }

        @Override
        public void onPostExecute(Exception exception) {
            if (this.loadBitmapListener != null) {
                if (exception == null) {
                    this.loadBitmapListener.onJniBitmapSaved();
                } else {
                    this.loadBitmapListener.onFailure(exception);
                }
            }

        }
    }

    /**
     * Static factories returning cold Observables: nothing runs until subscription, each
     * subscription repeats the work, and the edit variants mutate and then emit the same holder
     * they were given. No scheduler is set here, so the work runs on whatever thread subscribes
     * unless the caller adds subscribeOn.
     */
    public static class ObservableEditRequest {

        public static Observable<JniBitmapHolder> setUri(Uri uri) {
            // Same default maxSize as JniBitmapHolder.setUri, so no downsampling takes place.
            return setUri(uri, DalvikBitmapFactory.getDefaultOptions(), 2147483647);
        }

        public static Observable<JniBitmapHolder> setUri(final Uri uri, final Options bitmapOptions, final int maxSize) {
            return Observable.create(new ObservableOnSubscribe<JniBitmapHolder>() {
                @Override
                public void subscribe(ObservableEmitter<JniBitmapHolder> emitter) throws Exception {
                    // A new holder per subscription, so repeated or concurrent subscriptions never
                    // share a buffer; the subscriber receives it through onNext, and nothing here
                    // frees it afterwards.
                    JniBitmapHolder jniBitmapHolder = new JniBitmapHolder();
                    FileInputStream fileInputStream = null;
                    Bitmap bitmap = null;
                    // reported only after the stream is closed and the bitmap recycled
                    Exception error = null;
                    try {
                        // A null uri throws here and is caught by the outermost catch, so it
                        // reaches the subscriber as onError instead of escaping subscribe.
                        Preconditions.checkNotNull(uri, "Error setUri, uri == null");
                        if (jniBitmapHolder.byteBuffer != null) {
                            jniBitmapHolder.freeBitmap();
                        }
                        String path = uri.getPath();
                        if (TextUtils.isEmpty(path)) {
                            path = uri.toString();
                        }
                        File file = new File(path);
                        try {
                            fileInputStream = new FileInputStream(file);
                            int rotation = 0;
                            try {
                                int samplingSize = 1;
                                if (ImageFormatChecker.getImageFormat(path) == ImageFormat.JPEG) {
                                    LocalExifThumbnailProducer localExifThumbnailProducer = new LocalExifThumbnailProducer();
                                    ImageTransformMetaData transformMetaData = localExifThumbnailProducer.getImageTransformMetaData(uri);
                                    rotation = transformMetaData.getRotationAngle();
                                    if (transformMetaData.getHeight() > maxSize || transformMetaData.getWidth() > maxSize) {
                                        // power-of-two sample size that brings the longer side close to maxSize
                                        double scale = ((double) maxSize) / ((double) Math.max(transformMetaData.getHeight(), transformMetaData.getWidth()));

                                        // Same rounding as the file task: longer side 2000 with
                                        // maxSize 1000 gives scale 0.5, power 1, sample size 2,
                                        // decoded side 1000.
                                        int power = (int) Math.round(Math.log(scale) / Math.log(0.5D));

                                        power = (int) Math.pow(2.0D, (double) power);
                                        samplingSize = power;
                                    }
                                }

                                byte[] bytes = ByteStreams.toByteArray(fileInputStream);

                                bitmapOptions.inSampleSize = samplingSize;
                                bitmap = DalvikBitmapFactory.decodeFromByte(bytes, bitmapOptions);
                                // The holder was created just above, so no earlier buffer is
                                // replaced.
                                jniBitmapHolder.byteBuffer = JniBitmapHolder.storeBitmap(bitmap);

                                switch (rotation) {
                                    case 90:
                                        jniBitmapHolder.rotateBitmapCw90();
                                        break;
                                    case 180:
                                        jniBitmapHolder.rotateBitmap180();
                                        break;
                                    case 270:
                                        jniBitmapHolder.rotateBitmapCcw90();
                                }
                                // The holder is emitted before the finally block closes the stream
                                // and recycles the Bitmap; the terminal event is sent only after
                                // that cleanup.
                                emitter.onNext(jniBitmapHolder);
                            } catch (FileNotFoundException e) {
                                // The emitted exception keeps only a message; the original cause
                                // is dropped.
                                error = new Exception("JniBitmapHolder set Uri failed. Because uri(" + uri.getPath() + ") FileNotFoundException");
                            } catch (Throwable t) {
                                error = new Exception("JniBitmapHolder set Uri failed. Because " + t.getMessage());
                            }
                        } catch (FileNotFoundException e) {
                            error = new Exception("JniBitmapHolder set Uri failed. Because uri(" + uri.getPath() + ") FileNotFoundException");
                        }
                    } catch (Throwable t) {
                        error = new Exception("JniBitmapHolder set Uri failed. Because " + t.getMessage());
                    } finally {
                        try {
                            if (fileInputStream != null) {
                                fileInputStream.close();
                            }
                        } catch (IOException ignored) {

                        }
                        if (bitmap != null) {
                            bitmap.recycle();
                        }
                    }
                    // Exactly one terminal event per subscription, sent after cleanup: onError
                    // with the recorded failure, or onComplete.
                    if (error != null) {
                        emitter.onError(error);
                    } else {
                        emitter.onComplete();
                    }
                }
            });
        }

        /**
         * Crops the given holder in place and emits that same instance; an empty holder passes
         * through unchanged because cropBitmap ignores calls without a buffer. Any failure becomes
         * a fixed-message Exception without its cause.
         */
        public static Observable<JniBitmapHolder> cropBitmap(final JniBitmapHolder jniBitmapHolder, final int left, final int top, final int right, final int bottom) {
            return Observable.create(new ObservableOnSubscribe<JniBitmapHolder>() {
                @Override
                public void subscribe(ObservableEmitter<JniBitmapHolder> emitter) throws Exception {

                    try {
                        jniBitmapHolder.cropBitmap(left, top, right, bottom);
                        emitter.onNext(jniBitmapHolder);
                        emitter.onComplete();
                    } catch (Throwable t) {
                        emitter.onError(new Exception("JniBitmapHolder cropBitmap error"));
                    }

                }
            });
        }

        /**
         * Emits the Bitmap read from the holder and leaves the holder's buffer in place.
         */
        public static Observable<Bitmap> getBitmap(final JniBitmapHolder jniBitmapHolder) {
            return Observable.create(new ObservableOnSubscribe<Bitmap>() {
                @Override
                public void subscribe(ObservableEmitter<Bitmap> emitter) throws Exception {

                    try {
                        Bitmap bitmap = jniBitmapHolder.getBitmap();
                        emitter.onNext(bitmap);
                        emitter.onComplete();
                    } catch (Throwable t) {
                        emitter.onError(new Exception("JniBitmapHolder getBitmap error"));
                    }

                }
            });
        }

        /**
         * Angles other than 90, 180 and 270 still emit the holder, unchanged; failures become a
         * fixed-message Exception.
         */
        public static Observable<JniBitmapHolder> rotate(final JniBitmapHolder jniBitmapHolder, final int rotationAngle) {
            return Observable.create(new ObservableOnSubscribe<JniBitmapHolder>() {
                @Override
                public void subscribe(ObservableEmitter<JniBitmapHolder> emitter) throws Exception {

                    try {
                        switch (rotationAngle) {
                            case 90:
                                jniBitmapHolder.rotateBitmapCw90();
                                break;
                            case 180:
                                jniBitmapHolder.rotateBitmap180();
                                break;
                            case 270:
                                jniBitmapHolder.rotateBitmapCcw90();
                        }

                        emitter.onNext(jniBitmapHolder);
                        emitter.onComplete();
                    } catch (Throwable t) {
                        emitter.onError(new Exception("JniBitmapHolder cropBitmap error"));
                    }
                }
            });
        }

        /**
         * Scales in place and emits the same holder; as in the other factories, a failure loses
         * its cause.
         */
        public static Observable<JniBitmapHolder> scaleBitmap(final JniBitmapHolder jniBitmapHolder, final int newWidth, final int newHeight) {
            return Observable.create(new ObservableOnSubscribe<JniBitmapHolder>() {
                @Override
                public void subscribe(ObservableEmitter<JniBitmapHolder> emitter) throws Exception {

                    try {
                        jniBitmapHolder.scaleBitmap(newWidth, newHeight);
                        emitter.onNext(jniBitmapHolder);
                        emitter.onComplete();
                    } catch (Throwable t) {
                        emitter.onError(new Exception("JniBitmapHolder scaleBitmap error"));
                    }


                }
            });
        }
    }

    /**
     * Each method submits one task to the shared TASK_EXECUTOR and returns at once. Tasks swallow
     * or only log their Throwables, so a Future completes normally even when the edit failed.
     * Tasks are not chained to each other; when edits must apply in a given order, wait on each
     * Future before submitting the next.
     */
    public static class EditRequest {
        private final JniBitmapHolder jniBitmapHolder;

        public EditRequest(JniBitmapHolder jniBitmapHolder) {
            // Rejects a null holder at construction, so every task below dereferences it without
            // checking.
            Preconditions.checkNotNull(jniBitmapHolder, "jniBitmapHolder == null");
            this.jniBitmapHolder = jniBitmapHolder;
        }

        public Future<Boolean> addMask(final int size, final int color) {
            // submit with true makes the Future yield true once the task ends, including when
            // addMask threw, since the Throwable is swallowed.
            return JniBitmapHolder.TASK_EXECUTOR.submit(new Runnable() {
                @Override
                public void run() {
                    try {
                        jniBitmapHolder.addMask(size, color);
                    } catch (Throwable ignored) {
                    }
                }
            }, true);
        }

        /**
         * Same pattern as addMask: the Boolean result carries no success information.
         */
        public Future<Boolean> rotateBitmapCw90() {
            return JniBitmapHolder.TASK_EXECUTOR.submit(new Runnable() {
                @Override
                public void run() {
                    try {
                        jniBitmapHolder.rotateBitmapCw90();
                    } catch (Throwable ignored) {
                    }
                }
            }, true);
        }

        public Future<Void> setUri(final Uri uri) {
            // Default maxSize as elsewhere, so the file is decoded at full size.
            return setUri(uri, DalvikBitmapFactory.getDefaultOptions(), 2147483647);
        }

        /**
         * Unlike LoadBitmapFromFileTask, this frees the current buffer before decoding, so a
         * failed load leaves the holder empty. Failures are only logged, and the Future's get
         * returns null whether or not loading succeeded.
         */
        public Future<Void> setUri(final Uri uri, final Options bitmapOptions, final int maxSize) {

            return JniBitmapHolder.TASK_EXECUTOR.submit(new Runnable() {
                @Override
                public void run() {
                    Logger.debug(TAG, "Start process uri: " + uri.getPath());
                    FileInputStream fileInputStream = null;
                    Bitmap bitmap = null;
                    try {
                        Preconditions.checkNotNull(uri, "Error setUri, uri == null");
                        if (jniBitmapHolder.byteBuffer != null) {
                            jniBitmapHolder.freeBitmap();
                        }
                        String path = uri.getPath();
                        if (TextUtils.isEmpty(path)) {
                            path = uri.toString();
                        }
                        File file = new File(path);
                        try {
                            fileInputStream = new FileInputStream(file);
                            int rotation = 0;

                            try {
                                int samplingSize = 1;
                                if (ImageFormatChecker.getImageFormat(path) == ImageFormat.JPEG) {
                                    LocalExifThumbnailProducer localExifThumbnailProducer = new LocalExifThumbnailProducer();
                                    ImageTransformMetaData transformMetaData = localExifThumbnailProducer.getImageTransformMetaData(uri);
                                    rotation = transformMetaData.getRotationAngle();
                                    if (transformMetaData.getHeight() > maxSize || transformMetaData.getWidth() > maxSize) {
                                        // power-of-two sample size that brings the longer side close to maxSize
                                        double scale = ((double) maxSize) / ((double) Math.max(transformMetaData.getHeight(), transformMetaData.getWidth()));

                                        // Same sample-size rounding as the file task: longer side
                                        // 3000 with maxSize 1000 gives about 1.58, rounded to 2,
                                        // so sample size 4 and a decoded side of 750.
                                        int power = (int) Math.round(Math.log(scale) / Math.log(0.5D));

                                        power = (int) Math.pow(2.0D, (double) power);
                                        samplingSize = power;
                                    }
                                }

                                byte[] bytes = ByteStreams.toByteArray(fileInputStream);

                                bitmapOptions.inSampleSize = samplingSize;
                                bitmap = DalvikBitmapFactory.decodeFromByte(bytes, bitmapOptions);
                                // Stores into the wrapped holder; the previous buffer, if any, was
                                // already freed before decoding.
                                jniBitmapHolder.byteBuffer = JniBitmapHolder.storeBitmap(bitmap);

                                switch (rotation) {
                                    case 90:
                                        jniBitmapHolder.rotateBitmapCw90();
                                        break;
                                    case 180:
                                        jniBitmapHolder.rotateBitmap180();
                                        break;
                                    case 270:
                                        jniBitmapHolder.rotateBitmapCcw90();
                                }
                            } catch (FileNotFoundException e) {
                                // Each failure logs and returns; the finally block still closes
                                // the stream, recycles the Bitmap and writes the finish log line.
                                Logger.debug("JniBitmapHolder set Uri failed. Because uri(" + uri.getPath() + ") FileNotFoundException");
                                return;
                            } catch (Throwable t) {
                                Logger.debug("JniBitmapHolder set Uri failed. Because " + t.getMessage());
                                return;
                            }
                        } catch (FileNotFoundException e) {
                            Logger.debug("JniBitmapHolder set Uri failed. Because uri(" + uri.getPath() + ") FileNotFoundException");
                            return;
                        }
                    } catch (Throwable t) {
                        Logger.debug("JniBitmapHolder set Uri failed. Because " + t.getMessage());
                    } finally {
                        try {
                            if (fileInputStream != null) {
                                fileInputStream.close();
                            }
                        } catch (IOException ignored) {

                        }
                        if (bitmap != null) {
                            bitmap.recycle();
                        }
                        Logger.debug(TAG, "Finish process uri: " + uri.getPath());
                    }
                }
            }, null);

        }

        /**
         * The Future's result is null on success and on failure alike, so it only signals that the
         * crop task has ended.
         */
        public Future<Void> cropBitmap(final int left, final int top, final int right, final int bottom) {
            return JniBitmapHolder.TASK_EXECUTOR.submit(new Runnable() {
                @Override
                public void run() {
                    try {
                        jniBitmapHolder.cropBitmap(left, top, right, bottom);
                    } catch (Throwable ignored) {
                    }
                }
            }, null);
        }

        /**
         * Resolves to a new holder with its own buffer, or to null when this holder is empty or
         * the copy threw.
         */
        public Future<JniBitmapHolder> deepCopy() {
            return JniBitmapHolder.TASK_EXECUTOR.submit(new Callable<JniBitmapHolder>() {
                @Override
                public JniBitmapHolder call() {

                    try {
                        return jniBitmapHolder.deepCopy();
                    } catch (Throwable t) {
                        return null;
                    }
                }
            });
        }

        /**
         * Runs on a pool thread; edits already submitted may still be running, and edits that run
         * after it find no buffer and do nothing.
         */
        public Future<Void> freeBitmap() {
            return JniBitmapHolder.TASK_EXECUTOR.submit(new Runnable() {
                @Override
                public void run() {
                    try {
                        jniBitmapHolder.freeBitmap();
                    } catch (Throwable ignored) {
                    }

                }
            }, null);
        }

        /**
         * Resolves to null when the holder is empty or reading fails.
         */
        public Future<Bitmap> getBitmap() {
            return JniBitmapHolder.TASK_EXECUTOR.submit(new Callable<Bitmap>() {
                @Override
                public Bitmap call() {

                    try {
                        return jniBitmapHolder.getBitmap();
                    } catch (Throwable t) {
                        return null;
                    }
                }
            });
        }

        /**
         * Only 90, 180 and 270 rotate; any other value completes without changing the image.
         */
        public Future<Void> rotateBitmap(final int rotationAngle) {
            return JniBitmapHolder.TASK_EXECUTOR.submit(new Runnable() {
                @Override
                public void run() {
                    try {
                        switch (rotationAngle) {
                            case 90:
                                jniBitmapHolder.rotateBitmapCw90();
                                break;
                            case 180:
                                jniBitmapHolder.rotateBitmap180();
                                break;
                            case 270:
                                jniBitmapHolder.rotateBitmapCcw90();
                        }

                    } catch (Throwable ignored) {
                    }
                }
            }, null);
        }

        /**
         * The Future's result is null either way; scaling failures are swallowed.
         */
        public Future<Void> scaleBitmap(final int newWidth, final int newHeight) {
            return JniBitmapHolder.TASK_EXECUTOR.submit(new Runnable() {
                @Override
                public void run() {
                    try {
                        jniBitmapHolder.scaleBitmap(newWidth, newHeight);
                    } catch (Throwable ignored) {
                    }

                }
            }, null);
        }
    }

    /**
     * Callback pair used by both AsyncTask loaders; for one load at most one of the two runs,
     * called from onPostExecute.
     */
    public interface OnLoadBitmapListener {
        void onFailure(Exception exception);

        void onJniBitmapSaved();
    }
}
