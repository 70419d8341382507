package unnamed;

import android.net.Uri;
import android.text.TextUtils;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.request.ImageRequest;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Single;

/**
 * Warms Fresco's disk cache with images that are about to be shown, such as the avatars a random
 * PK match rotates through.
 */
public final class ImagePrefetcher {

    private ImagePrefetcher() {
    }

    /**
     * Runs when subscribed: asks the pipeline to fetch each non-empty url to the disk cache and
     * gives true once all requests are made, false when there was nothing to fetch.
     */
    public static Single<Boolean> prefetch(List<String> urls) {
        final List<String> list = urls == null ? new ArrayList<>() : new ArrayList<>(urls);
        return Single.fromCallable(() -> {
            boolean any = false;
            for (String url : list) {
                if (!TextUtils.isEmpty(url)) {
                    Fresco.getImagePipeline().prefetchToDiskCache(ImageRequest.fromUri(Uri.parse(url)), null);
                    any = true;
                }
            }
            return any;
        });
    }
}
