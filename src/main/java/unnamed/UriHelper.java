package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import io.reactivex.Single;

/**
 * Turns views into image files for sharing.
 */
public class UriHelper {

    /**
     * Draws the view at its laid-out size into a PNG at file. The Single gives the file back, or
     * fails when the view has no size yet or the file cannot be written.
     */
    public static Single<File> saveViewToFile(final View view, final File file) {
        return Single.fromCallable(() -> {
            int width = view.getWidth();
            int height = view.getHeight();
            if (width <= 0 || height <= 0) {
                throw new IllegalStateException("view not laid out");
            }
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            view.draw(new Canvas(bitmap));
            try (OutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            } finally {
                bitmap.recycle();
            }
            return file;
        });
    }

    /**
     * The file a show's share picture goes to: share_<hash of avatarUrl>.png in the cache dir,
     * written from container each time the container is laid out (e.g. once the picture and its
     * tags are in). avatarUrl, the author's avatar, only names the file here.
     */
    public static File createShareImage(String avatarUrl, Context context, FrameLayout container) {
        final File file = new File(context.getCacheDir(), "share_" + Integer.toHexString(String.valueOf(avatarUrl).hashCode()) + ".png");
        container.addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) ->
                saveViewToFile(v, file).subscribe((saved, error) -> {
                    if (error != null) {
                        error.printStackTrace();
                    }
                }));
        return file;
    }

    /**
     * A uri another app may read the image from: a local file becomes a content uri of the file
     * provider named by authority (the app's own "<package>.fileprovider" when empty); any other
     * uri is handed back as it is.
     */
    public static Uri toShareUri(Context context, Uri uri, String authority) {
        if (!"file".equals(uri.getScheme())) {
            return uri;
        }
        if (TextUtils.isEmpty(authority)) {
            authority = context.getPackageName() + ".fileprovider";
        }
        return MediaUtils.getUriForFile(context, authority, uri);
    }
}
