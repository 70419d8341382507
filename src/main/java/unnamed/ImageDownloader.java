/*
 * Downloads images over HTTP with OkHttp, either to a file or straight to a decoded Bitmap, and
 * wraps both in RxJava Singles. The three file entry points differ only in target file and whether
 * the media scanner is told, and all of them go through downloadToFileAndScan, which streams the
 * body to disk. fetchImageFile picks the target and then turns a null or missing result file into
 * an error, while fetchBitmap does the same for a null bitmap. Each download blocks the calling
 * thread, so the Singles do that work on whatever scheduler they are subscribed on.
 */
package unnamed;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class ImageDownloader {
    /**
     * Saves under the app's photo cache directory with a freshly generated .jpg name, and does not
     * notify the media scanner.
     */
    public static File downloadToCache(String url) {
        File file = DiskCache.getPhotoDir(AppContext.getContext());
        return downloadToFileAndScan(url, new File(file, FileUtils.generateUniqueName(".jpg")), false);
    }

    /**
     * The result of mkdirs is not checked; if the directory cannot be made, the write fails later
     * and the catch in downloadToFileAndScan handles it.
     */
    public static File downloadToPictures(String url) {
        File externalStoragePublicDirectory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        externalStoragePublicDirectory.mkdirs();
        return downloadToFileAndScan(url, new File(externalStoragePublicDirectory, FileUtils.generateUniqueName(".jpg")), true);
    }

    public static File downloadToFile(String url, File file) {
        return downloadToFileAndScan(url, file, false);
    }

    /**
     * Downloads into the given file. Returns null if the response has no body; on a failure,
     * an unsuccessful status included, the
     * partial file is deleted and the (now missing) file is still returned.
     */
    public static File downloadToFileAndScan(String url, File file, boolean scanMedia) {
        // The request is built before the try, so a URL that OkHttp cannot parse throws out of
        // this method instead of being caught below.
        Request request = new Request.Builder().url(url).build();
        OkHttpClient client = new OkHttpClient();
        InputStream byteStream = null;
        BufferedInputStream bufferedInputStream = null;
        FileOutputStream fileOutputStream = null;
        BufferedOutputStream bufferedOutputStream = null;
        try {
            Response response = client.newCall(request).execute();
            ResponseBody body = response.body();
            if (body == null) {
                return null;
            }
            // The IOException thrown here lands in the catch below, so an HTTP error status
            // deletes the target and returns it like any other failure.
            if (!response.isSuccessful()) {
                body.close();
                throw new IOException("HTTP " + response.code() + " for " + url);
            }
            // Clearing an old file first means a file left over from an earlier download is never
            // mixed with the new bytes.
            if (file.exists()) {
                file.delete();
            }
            file.createNewFile();
            byteStream = body.byteStream();
            bufferedInputStream = new BufferedInputStream(byteStream);
            fileOutputStream = new FileOutputStream(file);
            bufferedOutputStream = new BufferedOutputStream(fileOutputStream);
            // Copies the body in chunks of up to 2048 bytes until read reports -1 at end of
            // stream.
            byte[] buffer = new byte[2048];
            while (true) {
                int read = bufferedInputStream.read(buffer);
                if (read == -1) {
                    break;
                }
                bufferedOutputStream.write(buffer, 0, read);
            }
            // The flush comes before the scan broadcast so the buffered bytes are on disk when the
            // scanner is told about the file.
            bufferedOutputStream.flush();
            if (scanMedia) {
                AppContext.getContext().sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile(file)));
            }
            return file;
        } catch (Exception e) {
            if (file.exists()) {
                file.delete();
            }
            e.printStackTrace();
            return file;
        } finally {
            IoUtils.closeQuietly(byteStream);
            IoUtils.closeQuietly(bufferedInputStream);
            IoUtils.closeQuietly(fileOutputStream);
            IoUtils.closeQuietly(bufferedOutputStream);
        }
    }

    public static Single<File> downloadImage(@NonNull String url) {
        return createImageFileObservable(url, null, false);
    }

    public static Single<File> createImageFileObservable(@NonNull String url, @Nullable File file, boolean toPictures) {
        // The download runs on each subscription, not when the Single is created.
        return Single.create(singleEmitter -> fetchImageFile(toPictures, url, file, singleEmitter));
    }

    /**
     * toPictures wins and saves to Pictures. A null or directory file means the cache, and a missing file
     * is downloaded into. An existing file is emitted as is, with no download.
     */
    public static void fetchImageFile(boolean toPictures, String url, File file, SingleEmitter singleEmitter) throws Exception {
        // Targets are chosen in this order: Pictures if requested, the cache for a null or
        // directory file, then the given file if it does not exist yet.
        if (toPictures) {
            file = downloadToPictures(url);
        } else if (file == null || file.isDirectory()) {
            file = downloadToCache(url);
        } else if (!file.exists()) {
            file = downloadToFile(url, file);
        }
        // The existence check is what turns a failed download into an error, because
        // downloadToFileAndScan returns the deleted file instead of null on failure.
        if (file == null || !file.exists()) {
            singleEmitter.onError(new Exception("image file is not exists"));
        } else {
            singleEmitter.onSuccess(file);
        }
    }

    public static Single<Bitmap> createBitmapObservable(String url) {
        return Single.create(singleEmitter -> fetchBitmap(url, singleEmitter));
    }

    public static void fetchBitmap(String url, SingleEmitter singleEmitter) throws Exception {
        Bitmap downloadBitmap = downloadBitmap(url);
        if (downloadBitmap == null) {
            singleEmitter.onError(new Exception("bitmap is null"));
        } else {
            singleEmitter.onSuccess(downloadBitmap);
        }
    }

    /**
     * Decodes the picture a local file URI ("file:///...") or a plain path names; null when it
     * does not decode.
     */
    @Nullable
    public static Bitmap loadBitmap(@NonNull String uri) {
        String path = uri.startsWith("file:") ? android.net.Uri.parse(uri).getPath() : uri;
        return BitmapFactory.decodeFile(path);
    }

    @Nullable
    public static Bitmap downloadBitmap(@NonNull String url) {
        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder().url(url).build();
        Bitmap bitmap = null;
        InputStream inputStream = null;
        try {
            Response response = client.newCall(request).execute();
            // A response with no body leaves the stream null, and that null stream is still passed
            // to the decoder.
            inputStream = response.body() != null ? response.body().byteStream() : null;
            bitmap = BitmapFactory.decodeStream(inputStream);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            IoUtils.closeQuietly(inputStream);
        }
        return bitmap;
    }
}
