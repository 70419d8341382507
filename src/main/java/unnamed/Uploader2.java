/*
 * Uploads one File, path or byte array under a key and token through the upload manager, reporting
 * progress and the final result to optional listeners. Builder gathers the inputs and refuses to
 * build when no source is set. It then copies the inputs into a fresh instance through the static
 * setters. upload picks a single source and reuses the same completion handler and options on
 * every call. The instance initializer wires progress and cancellation callbacks into the options,
 * so cancel only sets a flag that the manager reads through isCanceled.
 */
package unnamed;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCancellationSignal;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;

import java.io.File;

import org.json.JSONObject;

public class Uploader2 {
    public final UploadManager uploadManager = QiniuUploader.getUploadManager();
    /**
     * Built once per instance and shared by every put call.
     */
    public final UpCompletionHandler completionHandler = this::onUploadComplete;
    public final UploadOptions uploadOptions;
    public String filePath = null;
    public byte[] data = null;
    public File file = null;
    public String key = null;
    public String token = null;
    public UploadCallback callback;
    public ProgressListener progressListener;
    /**
     * Volatile because cancel writes it on the caller's thread, while the manager reads it through
     * the cancellation signal on whatever thread it polls from.
     */
    public volatile boolean canceled = false;

    {
        UpProgressHandler upProgressHandler = this::onUploadProgress;
        UpCancellationSignal upCancellationSignal = this::isCanceled;
        // Only the progress handler and the cancellation signal are supplied; the other option
        // slots are null or false.
        uploadOptions = new UploadOptions(null, null, false, upProgressHandler, upCancellationSignal);
    }

    public Uploader2() {
    }

    private void onUploadComplete(String key, ResponseInfo info, JSONObject response) {
        // Without a callback the outcome is dropped. On failure the message carries the upload
        // error and filePath, which prints null when only a File or byte array was set.
        if (info.isOK()) {
            if (callback != null) {
                callback.onSuccess(key);
            }
        } else {
            if (callback != null) {
                callback.onError(new Exception(String.format("%s filePath:%s", info.error, filePath)));
            }
        }
    }


    private void onUploadProgress(String key, double percent) {
        if (progressListener != null) {
            progressListener.onProgress(percent);
        }
    }

    /**
     * Sources are tried in the order File, non-empty path, byte array. For example, an uploader
     * holding both a File and a path uploads the File and ignores the path. If no source is set,
     * nothing is uploaded and no callback fires.
     */
    public void upload() {
        if (file != null) {
            uploadManager.put(file, key, token, completionHandler, uploadOptions);
        } else if (!TextUtils.isEmpty(filePath)) {
            uploadManager.put(filePath, key, token, completionHandler, uploadOptions);
        } else if (data != null) {
            uploadManager.put(data, key, token, completionHandler, uploadOptions);
        }
    }

    /**
     * Each static setter returns the value it stores; build uses these setters to fill a new
     * instance field by field.
     */
    public static String setFilePath(Uploader2 uploader, String filePath) {
        uploader.filePath = filePath;
        return filePath;
    }

    public static byte[] setData(Uploader2 uploader, byte[] data) {
        uploader.data = data;
        return data;
    }

    public static File setFile(Uploader2 uploader, File file) {
        uploader.file = file;
        return file;
    }

    public static String setKey(Uploader2 uploader, String key) {
        uploader.key = key;
        return key;
    }

    public static String setToken(Uploader2 uploader, String token) {
        uploader.token = token;
        return token;
    }

    public static UploadCallback setCallback(Uploader2 uploader, UploadCallback callback) {
        uploader.callback = callback;
        return callback;
    }

    public static ProgressListener setProgressListener(Uploader2 uploader, ProgressListener progressListener) {
        uploader.progressListener = progressListener;
        return progressListener;
    }

    /**
     * The flag is never reset, so an uploader stays cancelled for any later upload call.
     */
    public void cancel() {
        canceled = true;
    }

    private boolean isCanceled() {
        return canceled;
    }

    public interface UploadCallback {
        void onSuccess(@NonNull String key);

        void onError(@NonNull Throwable error);
    }

    public interface ProgressListener {
        void onProgress(double percent);
    }

    public static class Builder {

        public String filePath = null;
        public byte[] data = null;
        public File file = null;
        public String key = null;
        public String token = null;
        public UploadCallback callback;
        public ProgressListener progressListener;

        public Builder setFilePath(String filePath) {
            this.filePath = filePath;
            return this;
        }


        public Builder setFile(File file) {
            this.file = file;
            return this;
        }


        public Builder setKey(String key) {
            this.key = key;
            return this;
        }


        public Builder setToken(String token) {
            this.token = token;
            return this;
        }

        public Builder setCallback(UploadCallback callback) {
            this.callback = callback;
            return this;
        }

        public Builder setProgressListener(ProgressListener progressListener) {
            this.progressListener = progressListener;
            return this;
        }


        public Uploader2 build() throws Exception {
            // At least one source must exist. A path that is null or zero-length counts as
            // missing.
            if (data == null && TextUtils.isEmpty(filePath) && file == null) {
                throw new Exception("There is no valid upload file");
            }
            Uploader2 uploader = new Uploader2();
            Uploader2.setFilePath(uploader, filePath);
            Uploader2.setData(uploader, data);
            Uploader2.setFile(uploader, file);
            Uploader2.setKey(uploader, key);
            Uploader2.setToken(uploader, token);
            Uploader2.setCallback(uploader, callback);
            Uploader2.setProgressListener(uploader, progressListener);
            return uploader;
        }

    }

}
