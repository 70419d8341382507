package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.net.Uri;

import java.io.File;

/**
 * Turns a capture of the record page into a JPEG file: either the camera's JPEG bytes (a photo,
 * turned upright for the camera's mounting and mirrored for the front camera) or a bitmap (a
 * video segment's first frame). Built through Builder; the static setters fill the task.
 */
public class ImageProcessTask {
    private static final String TAG = "ImageProcessTask";
    private static final int JPEG_QUALITY = 95;

    public interface Callback {
        void onSuccess(Uri uri);

        void onError(Throwable throwable);
    }

    public static class Builder {
        public final ImageProcessTask task = new ImageProcessTask();

        public Builder output(File file) {
            task.outputFile = file;
            return this;
        }
    }

    private boolean isPhoto;
    private byte[] data;
    private Bitmap bitmap;
    private boolean frontCamera;
    private int cameraId;
    // 1 beauty, 2 night mode, 3 beauty off; the page passes it on with the photo.
    private int beautyMode;
    private File outputFile;
    /** Set once the file is written; both point at the output file. */
    public Uri outputUri;
    public Uri resultUri;

    public static void setIsPhoto(ImageProcessTask task, boolean isPhoto) {
        task.isPhoto = isPhoto;
    }

    public static void setData(ImageProcessTask task, byte[] data) {
        task.data = data;
    }

    public static void setBitmap(ImageProcessTask task, Bitmap bitmap) {
        task.bitmap = bitmap;
    }

    public static void setFrontCamera(ImageProcessTask task, boolean frontCamera) {
        task.frontCamera = frontCamera;
    }

    public static void setCameraId(ImageProcessTask task, int cameraId) {
        task.cameraId = cameraId;
    }

    public static void setBeautyMode(ImageProcessTask task, int beautyMode) {
        task.beautyMode = beautyMode;
    }

    public int getBeautyMode() {
        return beautyMode;
    }

    /**
     * Writes the file on a worker thread. The callback hears the result on the main thread when
     * callbackOnMain is true, otherwise on the worker.
     */
    public void process(final Callback callback, final boolean callbackOnMain) {
        WorkerPool.execute(() -> {
            Uri uri = null;
            Throwable error = null;
            try {
                uri = write();
            } catch (Throwable t) {
                error = t;
            }
            final Uri result = uri;
            final Throwable failure = error;
            Runnable deliver = () -> {
                if (failure != null) {
                    callback.onError(failure);
                } else {
                    callback.onSuccess(result);
                }
            };
            if (callbackOnMain) {
                WorkerPool.runOnUiThread(deliver);
            } else {
                deliver.run();
            }
        });
    }

    private Uri write() throws Exception {
        if (outputFile == null) {
            throw new IllegalStateException("no output file");
        }
        Bitmap source = isPhoto ? decodePhoto() : bitmap;
        if (source == null) {
            throw new IllegalStateException("nothing to write");
        }
        File parent = outputFile.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        ImageUtils2.saveBitmap(source, outputFile, JPEG_QUALITY, Bitmap.CompressFormat.JPEG);
        if (isPhoto) {
            source.recycle();
        }
        if (!outputFile.exists() || outputFile.length() == 0) {
            throw new IllegalStateException("failed to write " + outputFile);
        }
        outputUri = Uri.fromFile(outputFile);
        resultUri = outputUri;
        Logger.debug(TAG, "written " + outputFile + " beautyMode " + beautyMode);
        return resultUri;
    }

    /**
     * Decodes the camera JPEG and rotates it by the camera's mounting angle so the photo is upright
     * in portrait; the front camera's photo is also mirrored, as its preview shows it.
     */
    private Bitmap decodePhoto() {
        if (data == null || data.length == 0) {
            return null;
        }
        Bitmap decoded = BitmapFactory.decodeByteArray(data, 0, data.length);
        if (decoded == null) {
            return null;
        }
        int orientation = 90;
        try {
            Camera.CameraInfo info = new Camera.CameraInfo();
            Camera.getCameraInfo(cameraId, info);
            orientation = info.orientation;
        } catch (RuntimeException e) {
            Logger.warn(TAG, "camera info unavailable: " + e);
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(orientation);
        if (frontCamera) {
            matrix.postScale(-1, 1);
        }
        if (matrix.isIdentity()) {
            return decoded;
        }
        Bitmap rotated = Bitmap.createBitmap(decoded, 0, 0, decoded.getWidth(), decoded.getHeight(), matrix, true);
        if (rotated != decoded) {
            decoded.recycle();
        }
        return rotated;
    }

    /**
     * Drops the capture this task held; the written file stays.
     */
    public void release() {
        data = null;
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
        bitmap = null;
    }
}
