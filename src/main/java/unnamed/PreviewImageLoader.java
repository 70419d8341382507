package unnamed;

import android.net.Uri;

import java.io.File;

/**
 * Turns what an image preview is given into the Uri the viewer opens: a url or content Uri as it
 * is, a local path as a file Uri.
 */
public class PreviewImageLoader {

    public Uri load(String path) {
        return path.contains("://") ? Uri.parse(path) : Uri.fromFile(new File(path));
    }
}
