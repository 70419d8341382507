/*
 * Wraps the blocking album query as an RxJava Single source: each subscription calls the static
 * loadBuckets with the stored context and emits the list as its single success value.
 */
package unnamed;

import android.content.Context;

import com.quaronia.common.data.enumerable.PhotoBucket;

import java.util.List;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

/**
 * Reads the gallery's albums for a PhotoBucketLoader when subscribed.
 */
public class PhotoBucketLoader$1 implements SingleOnSubscribe<List<PhotoBucket>> {
    private final PhotoBucketLoader loader;
    private final Context context;

    public PhotoBucketLoader$1(PhotoBucketLoader loader, Context context) {
        this.loader = loader;
        this.context = context;
    }

    @Override
    public void subscribe(SingleEmitter<List<PhotoBucket>> emitter) {
        // loadBuckets catches any Exception from the query and returns a list either way, so a
        // failed read still arrives here as a success.
        emitter.onSuccess(PhotoBucketLoader.loadBuckets(context));
    }
}
