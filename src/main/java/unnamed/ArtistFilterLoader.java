package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.bluelinelabs.logansquare.ParameterizedType;
import com.quaronia.common.data.jsonpojo.TypedResponsePojo;
import com.quaronia.common.data.listeners.RxApiTaskListener;
import com.quaronia.live.photoeditor.artist.ArtistFilterResult;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

/**
 * Loads artist filters of the older photo editor (editview.EditPhotoView): the photo is uploaded
 * once, the server renders it in the artist's style, and the styled picture is downloaded to a
 * local file that an ArtistImageFilter draws. Both steps are cached for the life of the loader:
 * the uploaded picture by photo uri, and the local styled picture by photo uri and filter index.
 */
public class ArtistFilterLoader {

    /**
     * Local styled pictures, keyed by buildCacheKey(photo uri, filter index).
     */
    public final Map<String, String> resultCache = new ConcurrentHashMap<>();
    /**
     * Urls of the uploaded photos, keyed by photo uri.
     */
    public final Map<String, String> sourceCache = new ConcurrentHashMap<>();

    public static String buildCacheKey(String uri, int index) {
        return uri + "#" + index;
    }

    /**
     * Asks the server to render the uploaded photo at sourceUrl with artist filter index. The
     * result carries the request (url, index, artistKey) as its source.
     */
    public static Observable<ArtistFilterResult> loadFromPath(final String sourceUrl, final int index, final String artistKey) {
        RxApiTaskListener<ArtistFilterResult, TypedResponsePojo<ArtistFilterResult>> api =
                new RxApiTaskListener<ArtistFilterResult, TypedResponsePojo<ArtistFilterResult>>(new ParameterizedType<TypedResponsePojo<ArtistFilterResult>>() {
                }) {
                    @Override
                    public ArtistFilterResult onTransform(@NonNull TypedResponsePojo<ArtistFilterResult> pojo) {
                        ArtistFilterResult result = pojo.data;
                        if (result != null) {
                            result.source = new ArtistFilterResult.Source(sourceUrl, index, artistKey);
                        }
                        return result;
                    }
                };
        Map<String, String> params = new HashMap<>();
        params.put("pic_url", sourceUrl);
        params.put("filter_id", String.valueOf(index));
        HttpClient.request("filter/artist", params, api).load();
        return api.toObservable();
    }

    /**
     * Emits a result already styled and saved locally.
     */
    public static final class CachedResultEmitter implements ObservableOnSubscribe<ArtistFilterResult> {
        final ArtistFilterLoader loader;
        final int index;
        final String cachedPath;
        final String artistKey;

        public CachedResultEmitter(ArtistFilterLoader loader, int index, String cachedPath, String artistKey) {
            this.loader = loader;
            this.index = index;
            this.cachedPath = cachedPath;
            this.artistKey = artistKey;
        }

        @Override
        public void subscribe(ObservableEmitter<ArtistFilterResult> emitter) {
            ArtistFilterResult result = new ArtistFilterResult();
            result.filterId = index;
            result.filterPath = cachedPath;
            result.source = new ArtistFilterResult.Source(null, index, artistKey);
            emitter.onNext(result);
            emitter.onComplete();
        }
    }

    /**
     * Decodes the photo to upload. A photo that cannot be decoded ends in an error.
     */
    public static final class SourceBitmapEmitter implements ObservableOnSubscribe<Bitmap> {
        final ArtistFilterLoader loader;
        final Context context;
        final Uri uri;

        public SourceBitmapEmitter(ArtistFilterLoader loader, Context context, Uri uri) {
            this.loader = loader;
            this.context = context;
            this.uri = uri;
        }

        @Override
        public void subscribe(ObservableEmitter<Bitmap> emitter) {
            Bitmap bitmap = context == null ? null : ImageUtils2.decodeUri(context, uri);
            if (bitmap == null) {
                emitter.onError(new IllegalStateException("cannot decode " + uri));
                return;
            }
            emitter.onNext(bitmap);
            emitter.onComplete();
        }
    }

    /**
     * Saves the decoded photo as a JPEG, uploads it (remembering the url for this photo) and asks
     * for the artist filter. The decoded bitmap is recycled once saved.
     */
    public static final class FilterRequestMapper implements Function<Bitmap, ObservableSource<ArtistFilterResult>> {
        final ArtistFilterLoader loader;
        final Uri uri;
        final int index;
        final String artistKey;

        public FilterRequestMapper(ArtistFilterLoader loader, Uri uri, int index, String artistKey) {
            this.loader = loader;
            this.uri = uri;
            this.index = index;
            this.artistKey = artistKey;
        }

        @Override
        public ObservableSource<ArtistFilterResult> apply(Bitmap bitmap) throws Exception {
            File file = ImageUtils2.saveBitmapToTempFile(AppContext.getContext(), bitmap, 90, Bitmap.CompressFormat.JPEG);
            if (!bitmap.isRecycled()) {
                bitmap.recycle();
            }
            if (file == null || !file.exists()) {
                throw new IllegalStateException("cannot save " + uri);
            }
            return UploadRepository.getInstance().uploadPicture(file).flatMap(new Function<String, ObservableSource<ArtistFilterResult>>() {
                @Override
                public ObservableSource<ArtistFilterResult> apply(String url) {
                    loader.sourceCache.put(uri.toString(), url);
                    return loadFromPath(url, index, artistKey);
                }
            });
        }
    }

    /**
     * Downloads the styled picture of a result into the photo cache, records it for this photo
     * and filter index, and emits the result with filterPath set. A result without a picture is
     * emitted as it is (no filterPath).
     */
    public static class ResultMapper implements Function<ArtistFilterResult, ObservableSource<ArtistFilterResult>> {
        final ArtistFilterLoader loader;
        final Uri uri;

        public ResultMapper(ArtistFilterLoader loader, Uri uri) {
            this.loader = loader;
            this.uri = uri;
        }

        @Override
        public ObservableSource<ArtistFilterResult> apply(ArtistFilterResult result) {
            if (!TextUtils.isEmpty(result.picUrl)) {
                File file = ImageDownloader.downloadToCache(result.picUrl);
                if (file != null && file.exists()) {
                    result.filterPath = file.getAbsolutePath();
                    int index = result.source != null ? result.source.index : result.filterId;
                    loader.resultCache.put(buildCacheKey(uri.toString(), index), result.filterPath);
                }
            }
            return Observable.just(result);
        }
    }

    /**
     * The same download for a request made from an already uploaded photo.
     */
    public static final class CachedSourceMapper extends ResultMapper {
        public CachedSourceMapper(ArtistFilterLoader loader, Uri uri) {
            super(loader, uri);
        }
    }
}
