/*
 * Loads a Bitmap from a local file URI or a local resource URI on a WorkerPool thread and reports
 * it to an AsyncHttpTaskListener on the UI thread. A caller builds the task, sets the listener,
 * then calls execute. The loadTask runnable decodes the bitmap and scales it if width and height
 * are set, then posts a BitmapResultRunnable. That runnable calls onComplete or onError.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.facebook.common.util.UriUtil;

import com.quaronia.common.data.listeners.AsyncHttpTaskListener;
import com.quaronia.live.NiceApplication;

public class AsyncImageTask {
    public Uri uri;
    public int width;
    public int height;
    public AsyncHttpTaskListener<Bitmap> listener;
    /**
     * Only inPreferredConfig is set here; the result runnable reads inJustDecodeBounds to decide
     * whether a null bitmap counts as an error.
     */
    public BitmapFactory.Options options;
    public Runnable loadTask;

    public AsyncImageTask(Uri uri) {
        // Uses RGB_565 when the caller gives no config.
        this(uri, Bitmap.Config.RGB_565);
    }

    public AsyncImageTask(Uri uri, Bitmap.Config config) {
        this.width = -1;
        this.height = -1;
        this.loadTask = new Runnable() {
            @Override
            public void run() {
                Logger.debug("AsyncImageTask", AsyncImageTask.getUri(AsyncImageTask.this).toString());
                String s = AsyncImageTask.getUri(AsyncImageTask.this).toString();
                Bitmap bitmap = null;
                try {
                    if (UriUtil.isLocalFileUri(AsyncImageTask.getUri(AsyncImageTask.this))) {
                        bitmap = ImageDownloader.loadBitmap(s);
                    } else if (UriUtil.isLocalResourceUri(AsyncImageTask.getUri(AsyncImageTask.this))) {
                        // With a URI string such as res:/123, split("/") gives res: and 123, so
                        // 123 is the resource id; a parse or index failure is caught below and
                        // leaves bitmap null.
                        bitmap = ImageUtils2.decodeResource(NiceApplication.getApplication(), Integer.parseInt(AsyncImageTask.getUri(AsyncImageTask.this).toString().split("/")[1]));
                    }
                    // Width and height start at -1, so scaling happens only when a caller has set
                    // both public fields.
                    if (AsyncImageTask.getWidth(AsyncImageTask.this) != -1 && AsyncImageTask.getHeight(AsyncImageTask.this) != -1) {
                        bitmap = ImageUtils2.scaleBitmap(bitmap, AsyncImageTask.getWidth(AsyncImageTask.this), AsyncImageTask.getHeight(AsyncImageTask.this));
                    }
                } catch (Exception ex) {
                    // If scaling throws after a successful decode, bitmap still holds the unscaled
                    // image, and that image is delivered.
                    CrashReporter.logException(ex);
                    ex.printStackTrace();
                }
                // Posted after every load attempt, so the listener hears back on the UI thread
                // even when decoding failed. URIs that are neither file nor resource also reach
                // here with a null bitmap.
                WorkerPool.runOnUiThread(new BitmapResultRunnable(bitmap));
            }
        };
        this.uri = uri;
        (this.options = new BitmapFactory.Options()).inPreferredConfig = config;
    }

    public void setListener(AsyncHttpTaskListener listener) {
        this.listener = listener;
    }

    public void execute() {
        // A null URI returns without scheduling work, so no listener callback follows.
        if (this.uri == null) {
            return;
        }
        WorkerPool.execute(this.loadTask);
    }

    /**
     * Accepts the same two URI kinds that loadTask can decode.
     */
    public static boolean isSupportedUri(Uri uri) {
        return UriUtil.isLocalFileUri(uri) || UriUtil.isLocalResourceUri(uri);
    }

    /**
     * Static accessors that the inner runnables use to read the enclosing task's fields.
     */
    public static Uri getUri(AsyncImageTask task) {
        return task.uri;
    }

    public static int getWidth(AsyncImageTask task) {
        return task.width;
    }

    public static int getHeight(AsyncImageTask task) {
        return task.height;
    }

    public static BitmapFactory.Options getOptions(AsyncImageTask task) {
        return task.options;
    }

    public static AsyncHttpTaskListener getListener(AsyncImageTask task) {
        return task.listener;
    }

    public class BitmapResultRunnable implements Runnable {
        public Bitmap bitmap;

        public BitmapResultRunnable(Bitmap bitmap) {
            this.bitmap = bitmap;
        }

        @Override
        public void run() {
            // A null bitmap is an error unless options asked for bounds only; in that case
            // onComplete gets the null.
            if (this.bitmap == null && !AsyncImageTask.getOptions(AsyncImageTask.this).inJustDecodeBounds) {
                AsyncImageTask.getListener(AsyncImageTask.this).onError(new Exception());
                return;
            }
            AsyncImageTask.getListener(AsyncImageTask.this).onComplete(AsyncImageTask.getUri(AsyncImageTask.this).toString(), this.bitmap);
        }
    }
}
