/*
 * Both readers query the MediaStore Files table with the same image-or-video filter and the same
 * date-added descending sort. Because of that, an album's count from loadBuckets matches the rows
 * that loadPage can step through by offset. loadPageItems runs loadPage on WorkerPool and posts
 * the page back, and the public callback field is read only when the result is delivered.
 */
package unnamed;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.quaronia.common.data.enumerable.PhotoBucket;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads the device's gallery, photos and videos newest first: its albums (MediaStore buckets) and
 * pages of an album's items, which go to callback on the main thread. An album with the id ""
 * stands for all items.
 */
public class PhotoBucketLoader {
    private static final String TAG = "PhotoBucketLoader";

    private static final Uri FILES_URI = MediaStore.Files.getContentUri("external");
    /**
     * The IN clause is built from the MediaStore media-type constants, so audio and plain files
     * are left out of both albums and pages.
     */
    private static final String MEDIA_SELECTION = MediaStore.Files.FileColumns.MEDIA_TYPE + " IN ("
            + MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE + "," + MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO + ")";
    private static final String ORDER = MediaStore.Files.FileColumns.DATE_ADDED + " DESC";
    /**
     * The cursor is read by column position (0 _id, 1 bucket_id, 2 name, 3 mime, 4 media_type), so
     * reordering this array breaks loadBuckets.
     */
    private static final String[] BUCKET_PROJECTION = {"_id", "bucket_id", "bucket_display_name", "mime_type", "media_type"};
    /**
     * Read by position in loadPage, from 0 _id to 7 date_added.
     */
    private static final String[] ITEM_PROJECTION = {"_id", "bucket_id", "mime_type", "media_type", "_data", "_size", "duration", "date_added"};

    /**
     * May be null or replaced at any time; each delivery checks it at that moment.
     */
    public BucketCallback callback;

    public interface BucketCallback {
        void onBucketsLoaded(List<PhotoBucket> photoBuckets);

        void onBucketSelected(PhotoBucket photoBucket);

        void onItemsLoaded(List<GalleryPhoto> galleryPhotos, int offset, PhotoBucket photoBucket);
    }

    /**
     * The albums in the order of their newest item; each one's thumbnail is that item. Blocks, so
     * it runs off the main thread; an empty list when nothing can be read.
     */
    public static List<PhotoBucket> loadBuckets(Context context) {
        // Insertion order is kept, and rows arrive newest first, so an album's place is fixed by
        // the first row seen for it.
        Map<String, PhotoBucket> buckets = new LinkedHashMap<>();
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(FILES_URI, BUCKET_PROJECTION, MEDIA_SELECTION, null, ORDER);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    String bucketId = cursor.getString(1);
                    // Rows without a bucket id are neither grouped nor counted.
                    if (bucketId == null) {
                        continue;
                    }
                    PhotoBucket bucket = buckets.get(bucketId);
                    // Only an album's first, newest row sets its name, mime type and thumbnail;
                    // later rows just add to count. Rows A, B, A give [A count 2, B count 1].
                    if (bucket == null) {
                        bucket = new PhotoBucket();
                        bucket.id = bucketId;
                        bucket.name = cursor.getString(2);
                        bucket.mimeType = cursor.getString(3);
                        bucket.thumbnailUri = itemUri(cursor.getLong(0), cursor.getInt(4));
                        buckets.put(bucketId, bucket);
                    }
                    bucket.count++;
                }
            }
        } catch (Exception e) {
            // Albums already gathered before the failure are still returned.
            Logger.warn(TAG, "buckets failed: " + e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return new ArrayList<>(buckets.values());
    }

    /**
     * Reads pageSize items of the album from offset off the main thread and hands them to callback;
     * a page past the end is empty.
     */
    public void loadPageItems(final Context context, final PhotoBucket bucket, final int pageSize, final int offset) {
        // Runs the query off the calling thread; WorkerPool.post then hands the page back, with
        // offset and bucket so the receiver can match the reply to its request.
        WorkerPool.execute(() -> {
            final List<GalleryPhoto> page = loadPage(context, bucket, pageSize, offset);
            WorkerPool.post(() -> {
                if (callback != null) {
                    callback.onItemsLoaded(page, offset, bucket);
                }
            });
        });
    }

    public static List<GalleryPhoto> loadPage(Context context, PhotoBucket bucket, int pageSize, int offset) {
        List<GalleryPhoto> items = new ArrayList<>();
        String selection = MEDIA_SELECTION;
        String[] args = null;
        // A null bucket is treated like an empty id: no album filter.
        if (bucket != null && !TextUtils.isEmpty(bucket.id)) {
            selection += " AND bucket_id = ?";
            args = new String[] {bucket.id};
        }
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(FILES_URI, ITEM_PROJECTION, selection, args, ORDER);
            // moveToPosition is false when offset is at or past the row count, leaving the page
            // empty. With 10 rows, offset 8 and pageSize 5, rows 8 and 9 are returned.
            if (cursor != null && cursor.moveToPosition(offset)) {
                do {
                    GalleryPhoto photo = new GalleryPhoto();
                    photo.id = cursor.getLong(0);
                    photo.bucketId = cursor.getString(1);
                    photo.mimeType = cursor.getString(2);
                    photo.isVideo = cursor.getInt(3) == MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO;
                    photo.path = cursor.getString(4);
                    photo.size = cursor.getLong(5);
                    photo.duration = cursor.getLong(6);
                    photo.time = cursor.getLong(7);
                    photo.uri = itemUri(photo.id, cursor.getInt(3));
                    // Only videos with a file path get a file uri; images keep videoUri unset.
                    if (photo.isVideo && photo.path != null) {
                        photo.videoUri = Uri.fromFile(new File(photo.path));
                    }
                    items.add(photo);
                } while (items.size() < pageSize && cursor.moveToNext());
            }
        } catch (Exception e) {
            // Items read before the failure are still returned.
            Logger.warn(TAG, "page failed: " + e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return items;
    }

    private static Uri itemUri(long id, int mediaType) {
        // Anything not a video resolves against the images collection; id 42 of a video becomes
        // the video collection's uri with 42 appended.
        Uri base = mediaType == MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO
                ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                : MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        return ContentUris.withAppendedId(base, id);
    }
}
