package unnamed;

import com.quaronia.common.data.enumerable.PhotoBucket;

import java.util.List;

import io.reactivex.functions.Consumer;

/**
 * Hands the albums read for a PhotoBucketLoader to its callback, if it has one then.
 */
public class PhotoBucketLoader$2 implements Consumer<List<PhotoBucket>> {
    private final PhotoBucketLoader loader;

    public PhotoBucketLoader$2(PhotoBucketLoader loader) {
        this.loader = loader;
    }

    @Override
    public void accept(List<PhotoBucket> buckets) {
        if (loader.callback != null) {
            loader.callback.onBucketsLoaded(buckets);
        }
    }
}
