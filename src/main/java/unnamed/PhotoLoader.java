package unnamed;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.quaronia.common.data.enumerable.PhotoBucket;
import com.quaronia.live.data.enumerable.MediaData;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads one page of the photos in a bucket from MediaStore, newest first. A bucket with an empty
 * id (or no bucket) stands for all photos.
 */
public final class PhotoLoader {
    private static final String[] PROJECTION = {
            MediaStore.Images.Media._ID, MediaStore.Images.Media.BUCKET_ID, MediaStore.Images.Media.SIZE};

    private PhotoLoader() {
    }

    /**
     * Returns at most limit photos (each a GalleryPhoto), skipping the first offset ones. The list
     * is never null and can be added to.
     */
    public static List<MediaData> loadPhotos(Context context, PhotoBucket bucket, int limit, int offset) {
        List<MediaData> photos = new ArrayList<>();
        if (context == null) {
            return photos;
        }
        String selection = MediaStore.Images.Media.SIZE + ">0";
        String[] selectionArgs = null;
        if (bucket != null && bucket.id != null && !bucket.id.isEmpty()) {
            selection += " AND " + MediaStore.Images.Media.BUCKET_ID + "=?";
            selectionArgs = new String[]{bucket.id};
        }
        Uri contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        try (Cursor cursor = context.getContentResolver().query(contentUri, PROJECTION, selection,
                selectionArgs, MediaStore.Images.Media.DATE_MODIFIED + " DESC")) {
            if (cursor == null || !cursor.moveToPosition(offset)) {
                return photos;
            }
            do {
                GalleryPhoto photo = new GalleryPhoto();
                photo.uri = ContentUris.withAppendedId(contentUri, cursor.getLong(0));
                photo.bucketId = cursor.getString(1);
                photo.size = cursor.getLong(2);
                photos.add(photo);
            } while (photos.size() < limit && cursor.moveToNext());
        } catch (SecurityException e) {
            e.printStackTrace();
        }
        return photos;
    }
}
