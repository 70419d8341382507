/*
 * Builds the album list a picker shows. A CursorLoader queries the external files collection for
 * image and video rows of the chosen MIME types, newest first. loadInBackground folds those rows
 * into one row per bucket, preceded by a summary row. create turns the format set into a
 * parameterized OR selection, and getMediaUri picks a row's content URI from its MIME type. Result
 * rows use RESULT_COLUMNS with every value stored as a string, and the query cursor is closed once
 * it has been folded.
 */
package com.quaronia.live.helpers.gallery.source;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.MergeCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.LongSparseArray;

import androidx.loader.content.CursorLoader;

import com.quaronia.live.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import unnamed.ImageFormat2;
import unnamed.MediaUris;

public class MediaSetsLoader extends CursorLoader {
    public boolean includeImages;
    public boolean includeVideos;
    /**
     * Shape of every returned row; count holds the number of matching items in the bucket, or the
     * total for the summary row.
     */
    public static final String[] RESULT_COLUMNS = {"_id", "bucket_id", "bucket_display_name", "uri", "count"};
    /**
     * mime_type is queried only so getMediaUri can choose a collection; it is not copied into the
     * result rows.
     */
    public static final String[] QUERY_PROJECTION = {"_id", "bucket_id", "bucket_display_name", "mime_type"};

    public MediaSetsLoader(Context context, String selection, String[] selectionArgs, boolean includeImages, boolean includeVideos) {
        // Sorting by date_modified DESC makes the first row seen for each bucket its newest item,
        // and that item becomes the bucket's cover.
        super(context, MediaUris.externalFilesUri, QUERY_PROJECTION, selection, selectionArgs, "date_modified DESC");
        this.includeImages = includeImages;
        this.includeVideos = includeVideos;
    }

    /**
     * Left empty so that changes in the media store do not make this loader reload by itself.
     */
    @Override
    public void onContentChanged() {
    }

    public static CursorLoader create(Context context, Set<ImageFormat2> imageFormats, boolean includeImages, boolean includeVideos) {
        ArrayList<String> mimeTypes = ImageFormat2.getMimeTypes(imageFormats);
        String[] selectionArgs = new String[mimeTypes.size()];
        Iterator<String> iterator = mimeTypes.iterator();
        String mimeSelection = "";
        int i = 0;
        while (iterator.hasNext()) {
            selectionArgs[i] = iterator.next();
            // Each step prepends a placeholder clause. For two types the string becomes "mime_type
            // =? OR mime_type =? OR ", and the trim below cuts the trailing " OR " to leave
            // "mime_type =? OR mime_type =?", with selectionArgs holding the two types in
            // iteration order.
            mimeSelection = String.format("%s =? OR %s", "mime_type", mimeSelection);
            i++;
        }
        if (mimeSelection.endsWith(" OR ")) {
            mimeSelection = mimeSelection.substring(0, mimeSelection.length() - 4);
        }
        // media_type 1 and 3 select images and videos in the files collection, and rows with zero
        // size are excluded.
        return new MediaSetsLoader(context, "(media_type=3 OR media_type=1) AND _size>0 AND (" + mimeSelection + ")", selectionArgs, includeImages, includeVideos);
    }

    public static Uri getMediaUri(Cursor cursor) {
        long id = cursor.getLong(cursor.getColumnIndex("_id"));
        String mimeType = cursor.getString(cursor.getColumnIndex("mime_type"));
        // Image types map to the Images collection and video types to the Video collection;
        // anything else falls back to the files URI. In every case the row's _id is appended.
        return ContentUris.withAppendedId(ImageFormat2.isImageMimeType(mimeType) ? MediaStore.Images.Media.EXTERNAL_CONTENT_URI : ImageFormat2.isVideoMimeType(mimeType) ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI : MediaUris.externalFilesUri, id);
    }

    @Override
    public Cursor loadInBackground() {
        Uri uri;
        int total;
        Cursor query = super.loadInBackground();
        MatrixCursor headerCursor = new MatrixCursor(RESULT_COLUMNS);
        // First pass: counts rows per bucket_id, so afterwards every bucket present in the query
        // has an entry.
        LongSparseArray<Long> bucketCounts = new LongSparseArray<>();
        if (query != null) {
            while (query.moveToNext()) {
                long bucketId = query.getLong(query.getColumnIndex("bucket_id"));
                Long count = bucketCounts.get(bucketId);
                if (count != null) {
                    count = 1L + count;
                } else {
                    count = 1L;
                }
                bucketCounts.put(bucketId, count);
            }
        }
        MatrixCursor bucketCursor = new MatrixCursor(RESULT_COLUMNS);
        // Second pass, restarting from the first row. A bucket gets its row only the first time it
        // appears, taking that row's id and URI as its cover and its count from the first pass.
        // Buckets therefore come out in order of their newest item.
        if (query != null && query.moveToFirst()) {
            // the first item's uri serves as the cover of the "all" entry
            uri = getMediaUri(query);
            HashSet<Long> seenBuckets = new HashSet<>();
            int sum = 0;
            do {
                long bucketId = query.getLong(query.getColumnIndex("bucket_id"));
                if (!seenBuckets.contains(bucketId)) {
                    long mediaId = query.getLong(query.getColumnIndex("_id"));
                    String bucketName = query.getString(query.getColumnIndex("bucket_display_name"));
                    Uri itemUri = getMediaUri(query);
                    // Never null here, because the first pass counted every bucket_id this pass
                    // can see.
                    long count = bucketCounts.get(bucketId);
                    bucketCursor.addRow(new String[]{Long.toString(mediaId), Long.toString(bucketId), bucketName, itemUri.toString(), String.valueOf(count)});
                    seenBuckets.add(bucketId);
                    // For example, buckets holding 3 and 5 items give a total of 8, which equals
                    // the number of rows queried.
                    sum = (int) (sum + count);
                }
            } while (query.moveToNext());
            total = sum;
        } else {
            total = 0;
            uri = null;
        }
        if (query != null) {
            query.close();
        }
        // The summary row uses -1 for both ids. Its label follows the include flags: all, videos
        // only, images only, or else empty. Its cover is the newest item overall, or null when
        // nothing matched, and its count is the total.
        headerCursor.addRow(new String[]{"-1", "-1", (this.includeVideos && this.includeImages) ? getContext().getString(R.string.picker_source_files_all) : this.includeVideos ? getContext().getString(R.string.picker_source_files_videos) : this.includeImages ? getContext().getString(R.string.picker_source_files_images) : "", uri == null ? null : uri.toString(), String.valueOf(total)});
        Cursor[] cursorArr = new Cursor[2];
        cursorArr[0] = headerCursor;
        cursorArr[1] = bucketCursor;
        // The summary row comes first, so consumers see it before the bucket rows.
        return new MergeCursor(cursorArr);
    }
}
