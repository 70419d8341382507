// Stand-in for the Qiniu cloud upload SDK (com.qiniu.android.storage), which no registry here serves.
// The Qiniu upload service cannot be reached from this build. Each put checks its data and the
// caller's cancellation signal and then reports through the completion handler, on the main
// thread: a cancelled upload as CANCELLED, unreadable data as INVALID_ARGUMENT, anything else as
// NETWORK_ERROR. Nothing is reported as uploaded.
package com.qiniu.android.storage;

import android.os.Handler;
import android.os.Looper;

import com.qiniu.android.http.ResponseInfo;

import java.io.File;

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
        finish(key, readable, handler, options);
    }

    public void put(byte[] data, String key, String token, UpCompletionHandler handler, UploadOptions options) {
        finish(key, data != null, handler, options);
    }

    private void finish(final String key, boolean readable, final UpCompletionHandler handler, final UploadOptions options) {
        final ResponseInfo info;
        if (options != null && options.cancellationSignal != null && options.cancellationSignal.isCancelled()) {
            info = new ResponseInfo(ResponseInfo.CANCELLED, "cancelled by user");
        } else if (!readable) {
            info = new ResponseInfo(ResponseInfo.INVALID_ARGUMENT, "no data to upload");
        } else {
            info = new ResponseInfo(ResponseInfo.NETWORK_ERROR, "upload service unreachable");
        }
        if (handler != null) {
            main.post(() -> handler.complete(key, info, null));
        }
    }
}
