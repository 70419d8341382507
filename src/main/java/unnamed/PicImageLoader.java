package unnamed;

import android.net.Uri;
import android.text.TextUtils;

import com.quaronia.common.image.RemoteDraweeView;

/**
 * Loads one picture of the viewer, from a local file uri or a web address.
 */
public class PicImageLoader {

    public void load(RemoteDraweeView view, String path) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        Uri uri = path.startsWith("/") ? Uri.fromFile(new java.io.File(path)) : Uri.parse(path);
        view.setUri(uri);
    }
}
