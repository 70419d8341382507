/*
 * Upload contract keyed by id: upload from a Uri, retry or cancel, reporting start, progress,
 * success with a File, errors and finish to a UI-thread Listener.
 */
package unnamed;

import android.net.Uri;

import androidx.annotation.UiThread;

import java.io.File;

public interface Uploader {

    @UiThread
    interface Listener {
        void onError(Exception e);

        void onFinish();

        void onProgress(int progress);

        void onStart();

        void onSuccess(File gifFile);
    }

    void cancel();

    void retry(int id);

    void upload(int id, Uri input, boolean noEncoding, Listener listener);
}
