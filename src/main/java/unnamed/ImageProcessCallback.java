/*
 * Callbacks for an image processing job: start, per-index progress, messages, result URIs or file
 * path, cancellation and failure.
 */
package unnamed;

import android.net.Uri;

public interface ImageProcessCallback {

    public void onResult(Uri origUri, Uri outUri);

    public void onImagePath(String filePath);

    public void onStart();

    public void onCancel();

    public void onException(Throwable e);

    public void onMessage(String message);

    public void onProgress(int index);

}
