package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import java.io.File;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Opens images full screen in the system image viewer.
 */
public final class ImagePreviewHelper {
    public static final ImagePreviewHelper INSTANCE = new ImagePreviewHelper();

    private ImagePreviewHelper() {
    }

    /**
     * Lets config fill a builder, then shows its image; does nothing when no image was set.
     */
    public void start(Context context, Function1<ImagePreviewBuilder, Unit> config) {
        ImagePreviewBuilder builder = new ImagePreviewBuilder();
        config.invoke(builder);
        String path = builder.getImagePath();
        if (TextUtils.isEmpty(path)) {
            return;
        }
        Uri uri = path.contains("://") ? Uri.parse(path) : Uri.fromFile(new File(path));
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "image/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }
}
