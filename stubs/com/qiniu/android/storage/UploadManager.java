// Stand-in for the Qiniu cloud upload SDK (com.qiniu.android.storage), which no registry here serves.
// It does the work of a small upload server on this machine: each put stores the file's or the bytes'
// content under its key (the content's hash when the key is null) in a folder, named by the system
// property "qiniu.upload.dir" or else "qiniu_uploads" under the app's cache dir, and reports it as
// uploaded with the service's reply {"key": key, "hash": hex SHA-1 of the content}. The work runs on
// a thread of its own; progress goes to the options' progress handler, then the completion handler
// is called, both on the main thread. A cancelled upload reports CANCELLED, unreadable data
// INVALID_ARGUMENT, and a failed write NETWORK_ERROR, with no reply.
package com.qiniu.android.storage;

import android.os.Handler;
import android.os.Looper;

import com.blankj.utilcode.util.Utils;
import com.qiniu.android.http.ResponseInfo;

import java.io.File;
import java.nio.file.Files;
import java.security.MessageDigest;

import org.json.JSONObject;

public final class UploadManager {

    private final Handler main = new Handler(Looper.getMainLooper());
    private final Configuration configuration;

    public UploadManager(Configuration configuration) {
        this.configuration = configuration == null ? new Configuration.Builder().build() : configuration;
    }

    public Configuration getConfiguration() {
        return configuration;
    }

    public void put(String filePath, String key, String token, UpCompletionHandler handler, UploadOptions options) {
        put(filePath == null ? null : new File(filePath), key, token, handler, options);
    }

    public void put(File file, String key, String token, UpCompletionHandler handler, UploadOptions options) {
        boolean readable = file != null && file.isFile() && file.canRead();
        new Thread(() -> finish(key, readable ? file : null, null, handler, options), "upload").start();
    }

    public void put(byte[] data, String key, String token, UpCompletionHandler handler, UploadOptions options) {
        new Thread(() -> finish(key, null, data, handler, options), "upload").start();
    }

    private void finish(String key, File file, byte[] data, final UpCompletionHandler handler, final UploadOptions options) {
        ResponseInfo info;
        JSONObject response = null;
        String storedKey = key;
        if (options != null && options.cancellationSignal != null && options.cancellationSignal.isCancelled()) {
            info = new ResponseInfo(ResponseInfo.CANCELLED, "cancelled by user");
        } else if (file == null && data == null) {
            info = new ResponseInfo(ResponseInfo.INVALID_ARGUMENT, "no data to upload");
        } else {
            try {
                byte[] content = file != null ? Files.readAllBytes(file.toPath()) : data;
                StringBuilder hash = new StringBuilder();
                for (byte b : MessageDigest.getInstance("SHA-1").digest(content)) {
                    hash.append(String.format("%02x", b & 0xff));
                }
                storedKey = key != null ? key : hash.toString();
                File target = new File(folder(), storedKey);
                target.getParentFile().mkdirs();
                Files.write(target.toPath(), content);
                response = new JSONObject().put("key", storedKey).put("hash", hash.toString());
                info = new ResponseInfo(200, null);
            } catch (Exception e) {
                info = new ResponseInfo(ResponseInfo.NETWORK_ERROR, "upload failed: " + e);
            }
        }
        final String doneKey = storedKey;
        final ResponseInfo doneInfo = info;
        final JSONObject doneResponse = response;
        main.post(() -> {
            if (doneInfo.isOK() && options != null && options.progressHandler != null) {
                options.progressHandler.progress(doneKey, 1.0);
            }
            if (handler != null) {
                handler.complete(doneKey, doneInfo, doneResponse);
            }
        });
    }

    private static File folder() {
        String dir = System.getProperty("qiniu.upload.dir");
        return dir != null ? new File(dir) : new File(Utils.getApp().getCacheDir(), "qiniu_uploads");
    }
}
