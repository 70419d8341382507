/*
 * Lazily builds one shared Qiniu UploadManager that uploads over HTTPS and keeps resume records in
 * a cache directory. init must be called with a context before the first getUploadManager call,
 * because the configuration reads the stored application context.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;

import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.FileRecorder;
import com.qiniu.android.storage.UploadManager;

import java.io.IOException;

public class QiniuUploader {
    public static volatile UploadManager uploadManager;
    /**
     * Holds the application context rather than the caller's, so this static field does not keep
     * an Activity alive.
     */
    @SuppressLint("StaticFieldLeak")
    public static Context appContext;

    public static Configuration createConfiguration() {
        String tmpFilePath = DiskCache.getOrCreateDir(appContext, "qiniu_upload_tmp").getAbsolutePath();
        FileRecorder fileRecorder = null;
        try {
            // If the recorder cannot be created, the configuration is built with a null recorder.
            fileRecorder = new FileRecorder(tmpFilePath);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return new Configuration.Builder()
                .useHttps(true)
                .recorder(fileRecorder)
                .build();
    }

    public static UploadManager getUploadManager() {
        // Double-checked locking; the volatile field makes the finished manager visible to other
        // threads.
        if (uploadManager == null) {
            synchronized (QiniuUploader.class) {
                if (uploadManager == null) {
                    Configuration configuration = createConfiguration();
                    uploadManager = new UploadManager(configuration);
                }
            }
        }
        return uploadManager;
    }

    public static void init(Context context) {
        // The first context wins; later calls are ignored.
        if (appContext == null) {
            appContext = context.getApplicationContext();
        }
    }
}
