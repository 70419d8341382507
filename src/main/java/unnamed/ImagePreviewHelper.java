package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.List;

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

    /**
     * Opens the image at the builder's position out of its url list, from the image view with
     * imageViewId in that row of a list (or in view itself). The loader resolves the url (local
     * paths by default), and an indicator titles the viewer choice with "2/5". Does nothing when
     * the list is empty.
     */
    public static void preview(View view, int imageViewId, Function1<ImagePreviewBuilder, Unit> config) {
        ImagePreviewBuilder builder = new ImagePreviewBuilder();
        config.invoke(builder);
        List<String> urls = builder.getUrls();
        if (urls == null || urls.isEmpty()) {
            return;
        }
        int position = Math.max(0, Math.min(builder.getPosition(), urls.size() - 1));
        View itemView = view;
        if (view instanceof RecyclerView) {
            RecyclerView.ViewHolder holder = ((RecyclerView) view).findViewHolderForAdapterPosition(position);
            if (holder != null) {
                itemView = holder.itemView;
            }
        }
        View imageView = itemView.findViewById(imageViewId);
        builder.setTargetView(imageView != null ? imageView : itemView);
        PreviewImageLoader loader = builder.getLoader() != null ? builder.getLoader() : new PreviewImageLoader();
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(loader.load(urls.get(position)), "image/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        PreviewIndicator indicator = builder.getIndicator();
        if (indicator != null) {
            intent = Intent.createChooser(intent, indicator.text(position, urls.size()));
        }
        view.getContext().startActivity(intent);
    }
}
