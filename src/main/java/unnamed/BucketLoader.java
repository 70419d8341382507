package unnamed;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.quaronia.common.data.enumerable.PhotoBucket;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads the photo albums (MediaStore buckets) of the device, newest photo first. Each bucket's
 * thumbnail is its newest photo and its count the number of its photos. Blocks, so it runs off
 * the main thread.
 */
public class BucketLoader {

    private static final String[] PROJECTION = {
            MediaStore.Images.Media._ID,
            MediaStore.Images.Media.BUCKET_ID,
            MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
            MediaStore.Images.Media.MIME_TYPE
    };

    /** The buckets in the order of their newest photo; an empty list when nothing can be read. */
    public static List<PhotoBucket> loadBuckets(Context context) {
        Map<String, PhotoBucket> buckets = new LinkedHashMap<>();
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    PROJECTION, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    String bucketId = cursor.getString(1);
                    if (bucketId == null) {
                        continue;
                    }
                    PhotoBucket bucket = buckets.get(bucketId);
                    if (bucket == null) {
                        bucket = new PhotoBucket();
                        bucket.id = bucketId;
                        bucket.name = cursor.getString(2);
                        bucket.mimeType = cursor.getString(3);
                        bucket.thumbnailUri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, cursor.getLong(0));
                        buckets.put(bucketId, bucket);
                    }
                    bucket.count++;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return new ArrayList<>(buckets.values());
    }

    /** The buckets as the album popup lists them, in the same order. */
    public static List<MediaSetItem> toMediaSetItems(List<PhotoBucket> buckets) {
        List<MediaSetItem> items = new ArrayList<>();
        for (PhotoBucket bucket : buckets) {
            MediaSetItem item = new MediaSetItem();
            item.id = bucket.id;
            item.name = bucket.name;
            item.count = bucket.count;
            Uri thumbnail = bucket.thumbnailUri;
            item.coverPath = thumbnail == null ? null : thumbnail.toString();
            items.add(item);
        }
        return items;
    }
}
