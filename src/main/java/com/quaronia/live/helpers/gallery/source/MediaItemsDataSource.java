/*
 * Loads the media rows for one album through a LoaderManager cursor and turns them into MediaData
 * items on a background thread. load() stores the result listener and starts loader 2.
 * onCreateLoader builds the query from mediaSetItem and mimeTypes, so setMimeTypes has to be
 * called before load. When the cursor arrives, onLoadFinished hands it to loadRunnable on a new
 * thread, which reads each row, fills in video and image sizes, and may post one early batch to
 * itemsListener. At the end it posts the full list plus an optional all-videos album to
 * resultListener on the UI thread, which then destroys the loader.
 */
package com.quaronia.live.helpers.gallery.source;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.quaronia.live.data.enumerable.MediaData;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Set;

import unnamed.ImageFormat2;
import unnamed.ImageUtils2;
import unnamed.Logger;
import unnamed.MediaItemsLoader;
import unnamed.MediaSetItem;

public class MediaItemsDataSource implements LoaderManager.LoaderCallbacks<Cursor> {
    public static final String TAG = "MediaItemsDataSource";
    public ResultListener resultListener;
    /**
     * Written on the main thread in onLoadFinished and read by loadThread; volatile makes the new
     * cursor visible to the worker.
     */
    public volatile Cursor cursor;
    /**
     * Held weakly so this source does not keep the activity alive; each use reads it again with
     * get().
     */
    public final WeakReference<FragmentActivity> activityRef;
    public final LoaderManager loaderManager;
    /**
     * Shared by every video row in loadRunnable and released once the run has posted its result.
     */
    public final MediaMetadataRetriever retriever;
    public final MediaSetItem mediaSetItem;
    /**
     * Set when a worker starts; onLoadFinished ignores new cursors while this thread is alive, so
     * only one run reads at a time.
     */
    public Thread loadThread;
    public ItemsListener itemsListener;
    /**
     * Count of accepted items at which itemsListener gets its single early copy; with 40, that
     * copy holds the first 40 kept items.
     */
    public int batchSize = 40;
    /**
     * Filter handed to MediaItemsLoader in onCreateLoader; it defaults to the set
     * ImageFormat2.ofAll returns.
     */
    public Set<ImageFormat2> mimeTypes = ImageFormat2.ofAll();

    // Reads every row of the cursor on a background thread and posts the results to the UI thread
    public final Runnable loadRunnable = new Runnable() {
        @Override
        public void run() {
            FragmentActivity activity = activityRef.get();
            ArrayList<MediaData> items = new ArrayList<>();
            ArrayList<MediaData> videos = new ArrayList<>();
            // Reading is skipped entirely when the activity is destroyed, the cursor is closed or
            // it has no rows; the loop condition repeats these checks after every row.
            if (!activity.isDestroyed() && !cursor.isClosed() && cursor.moveToFirst()) {
                try {
                    do {
                        MediaData item = new MediaData();
                        try {
                            item.id = readLong(cursor, "_id");
                            item.mimeType = readString(cursor, "mime_type");
                            item.displayName = readString(cursor, "_display_name");
                            // A missing or unreadable _data column is tolerated here; the content
                            // URI built below then fills path when it is empty.
                            try {
                                item.path = readString(cursor, "_data");
                            } catch (Exception e) {
                            }
                            // The URI is the row id appended to the video or image collection,
                            // chosen by MIME type; a video row with id 57 gets the video
                            // collection URI followed by /57.
                            Uri uri = Uri.withAppendedPath(ImageFormat2.isVideo(item.mimeType) ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI : MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                                    String.valueOf(item.id));
                            item.uri = uri;
                            if (uri != null) {
                                item.setUriPath(uri.toString());
                                if (TextUtils.isEmpty(item.path)) {
                                    item.path = uri.toString();
                                }
                            }
                            // readInt returns 0 for a missing column, and these zeros trigger the
                            // size fallbacks below.
                            item.width = readInt(cursor, "width");
                            item.height = readInt(cursor, "height");
                            item.setVideo(ImageFormat2.isVideo(item.mimeType));
                            item.time = readLong(cursor, "date_modified");
                            item.size = readLong(cursor, "_size");
                        } catch (Exception e) {
                            // Inside a do-while, continue jumps to the loop condition, so the bad
                            // row is skipped and the cursor still advances.
                            continue;
                        }
                        if (!TextUtils.isEmpty(item.path)) {
                            if (item.isVideo()) {
                                // Videos take their duration and rotation-corrected size from the
                                // file; any still showing a zero duration, width or height are
                                // dropped.
                                readVideoMetadata(retriever, item);
                                if (item.duration == 0L || item.width == 0 || item.height == 0) {
                                    continue;
                                }
                                // Videos are gathered for the extra album only when the all-media
                                // set is being loaded.
                                if (mediaSetItem.isAll()) {
                                    videos.add(item);
                                }
                            } else if ((item.width == 0 || item.height == 0) && !item.isUriPath()) {
                                int[] size = ImageUtils2.getImageSize(item.path);
                                item.width = size[0];
                                item.height = size[1];
                            }
                            items.add(item);
                            // This fires at most once per run. The list only grows, so its size
                            // equals batchSize a single time. A copy of the list is posted.
                            if (itemsListener != null && items.size() == batchSize) {
                                postItems(activity, new ArrayList<>(items));
                            }
                        }
                    } while (!activity.isDestroyed() && !cursor.isClosed() && cursor.moveToNext());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Album made of all the videos found
            MediaSetItem videoSet = null;
            // The first video found becomes the album's cover; with no videos, videoSet stays
            // null.
            if (videos.size() > 0) {
                videoSet = new MediaSetItem();
                videoSet.id = "-2";
                videoSet.coverPath = videos.get(0).path;
                videoSet.cover = videos.get(0);
                videoSet.count = videos.size();
                videoSet.items = videos;
                videoSet.name = activity.getString(2131821915);
            }
            // Posting happens even when no rows were read, so an empty list can reach the
            // listener.
            postResult(activity, items, videoSet);
            // A release failure is only logged, since the results have already been posted.
            try {
                retriever.release();
            } catch (Exception e) {
                e.printStackTrace();
                Logger.e(TAG, e);
            }
        }
    };

    public interface ResultListener {
        void onResult(ArrayList<MediaData> items, MediaSetItem mediaSetItem);
    }

    public interface ItemsListener {
        void onItemsLoaded(ArrayList<MediaData> items);
    }

    /**
     * Gets the LoaderManager from the activity up front; nothing is queried until load is called.
     */
    public MediaItemsDataSource(FragmentActivity activity, MediaSetItem mediaSetItem) {
        this.mediaSetItem = mediaSetItem;
        activityRef = new WeakReference<>(activity);
        loaderManager = LoaderManager.getInstance(activityRef.get());
        retriever = new MediaMetadataRetriever();
    }

    public static MediaItemsDataSource create(FragmentActivity activity, MediaSetItem mediaSetItem) {
        return new MediaItemsDataSource(activity, mediaSetItem);
    }

    /**
     * Fills duration, width and height only when all three values are present and non-zero;
     * otherwise item is left untouched and loadRunnable's zero checks decide whether it is kept. A
     * rotation of 90 or 270 swaps the axes: a 1920 by 1080 video rotated 90 becomes width 1080,
     * height 1920.
     */
    public static void readVideoMetadata(MediaMetadataRetriever retriever, MediaData item) {
        try {
            retriever.setDataSource(item.path);
            String widthStr = retriever.extractMetadata(18);
            String heightStr = retriever.extractMetadata(19);
            String rotation = retriever.extractMetadata(24);
            String durationStr = retriever.extractMetadata(9);
            if (!TextUtils.isEmpty(durationStr) && !TextUtils.isEmpty(widthStr) && !TextUtils.isEmpty(heightStr)) {
                // A non-numeric value throws before any field is assigned, and the catch below
                // leaves item unchanged.
                long duration = Long.parseLong(durationStr);
                int width = Integer.parseInt(widthStr);
                int height = Integer.parseInt(heightStr);
                if (duration != 0L) {
                    if (width != 0 && height != 0) {
                        item.duration = duration;
                        if (!"90".equals(rotation) && !"270".equals(rotation)) {
                            item.width = width;
                            item.height = height;
                        } else {
                            item.width = height;
                            item.height = width;
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Passes no context, so an item with a URI path returns early and keeps its size.
     */
    public static void readMediaSizeFromPath(@NonNull MediaData item) {
        readMediaSize(item, (Context) null);
    }

    /**
     * Uses its own retriever, released in finally even on the early return. Unlike
     * readVideoMetadata it sets only width and height, needs both to be non-zero and applies the
     * same swap: 720 by 1280 at rotation 270 becomes 1280 by 720.
     */
    public static void readMediaSize(@NonNull MediaData item, @Nullable Context context) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            if (item.isUriPath()) {
                if (context == null) {
                    return;
                }
                retriever.setDataSource(context, Uri.parse(item.path));
            } else {
                retriever.setDataSource(item.path);
            }
            String widthStr = retriever.extractMetadata(18);
            String heightStr = retriever.extractMetadata(19);
            String rotation = retriever.extractMetadata(24);
            if (!TextUtils.isEmpty(widthStr) && !TextUtils.isEmpty(heightStr)) {
                if (Integer.parseInt(widthStr) != 0 && Integer.parseInt(heightStr) != 0) {
                    int width = Integer.parseInt(widthStr);
                    int height = Integer.parseInt(heightStr);
                    if (!"90".equals(rotation) && !"270".equals(rotation)) {
                        item.width = width;
                        item.height = height;
                    } else {
                        item.width = height;
                        item.height = width;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                retriever.release();
            } catch (Exception e) {
                e.printStackTrace();
                Logger.e(TAG, e);
            }
        }

    }

    /**
     * Runs on the UI thread via postResult. Does nothing if the activity is destroyed; otherwise
     * it delivers the result and then destroys loader 2, so a later initLoader creates a new
     * loader.
     */
    private void notifyResult(FragmentActivity activity, ArrayList<MediaData> items, MediaSetItem videoSet) {
        if (activity.isDestroyed()) {
            return;
        }
        ResultListener listener = resultListener;
        if (listener != null) {
            listener.onResult(items, videoSet);
        }
        LoaderManager manager = loaderManager;
        if (manager != null) {
            manager.destroyLoader(2);
        }
    }

    /**
     * Clears itemsListener after one delivery, so a listener receives at most one early batch.
     */
    private void notifyItems(FragmentActivity activity, ArrayList<MediaData> items) {
        if (activity.isDestroyed()) {
            return;
        }
        itemsListener.onItemsLoaded(items);
        itemsListener = null;
    }

    @Override
    @NonNull
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // Returns null once the weakly held activity has been collected.
        Context context = activityRef.get();
        if (context == null) {
            return null;
        }
        return MediaItemsLoader.newInstance(context, mediaSetItem, mimeTypes);
    }

    /**
     * A missing column or a closed cursor yields 0; readLong and readString give 0L and an empty
     * string in the same cases.
     */
    public final int readInt(Cursor cursor, String column) {
        int index = getColumnIndex(cursor, column);
        if (index != -1) {
            return cursor.getInt(index);
        }
        return 0;
    }

    public final long readLong(Cursor cursor, String column) {
        int index = getColumnIndex(cursor, column);
        if (index != -1) {
            return cursor.getLong(index);
        }
        return 0L;
    }

    public final String readString(Cursor cursor, String column) {
        int index = getColumnIndex(cursor, column);
        if (index != -1) {
            return cursor.getString(index);
        }
        return "";
    }

    /**
     * Returns -1 both for a closed cursor and for an unknown column, turning
     * getColumnIndexOrThrow's exception into a value.
     */
    public final int getColumnIndex(Cursor cursor, String column) {
        if (cursor.isClosed()) {
            return -1;
        }
        try {
            return cursor.getColumnIndexOrThrow(column);
        } catch (Exception e) {
            return -1;
        }
    }

    /**
     * The listener is stored before the loader starts, because onLoadFinished can deliver the
     * cursor as soon as it is ready.
     */
    public void load(ResultListener listener) {
        resultListener = listener;
        loaderManager.initLoader(2, null, this);
    }

    @Override
    public void onLoadFinished(@NonNull Loader<Cursor> loader, Cursor data) {
        Activity activity = activityRef.get();
        if (activity != null && !activity.isFinishing() && data != null && !data.isClosed()) {
            Thread thread = loadThread;
            if (thread != null && thread.isAlive()) {
                return;
            }
            cursor = data;
            (loadThread = new Thread(loadRunnable)).start();
        }
    }

    @Override
    public void onLoaderReset(@NonNull Loader<Cursor> loader) {
    }

    /**
     * Takes effect only for loaders created afterwards, so call it before load.
     */
    public MediaItemsDataSource setMimeTypes(Set<ImageFormat2> mimeTypes) {
        this.mimeTypes = mimeTypes;
        return this;
    }

    /**
     * Must be set before the run reaches batchSize kept items if this listener is to receive the
     * early batch.
     */
    public void setItemsListener(ItemsListener itemsListener) {
        this.itemsListener = itemsListener;
    }

    /**
     * Hands the results to the UI thread; notifyResult checks there whether the activity is
     * destroyed.
     */
    public final void postResult(FragmentActivity activity, ArrayList<MediaData> items, MediaSetItem videoSet) {
        activity.runOnUiThread(() -> notifyResult(activity, items, videoSet));
    }

    public final void postItems(FragmentActivity activity, ArrayList<MediaData> items) {
        activity.runOnUiThread(() -> notifyItems(activity, items));
    }

    /**
     * Compared for equality with a list that grows from 1, so a value above the total kept count
     * gives no early batch, and zero or a negative value never matches.
     */
    public MediaItemsDataSource setBatchSize(int batchSize) {
        this.batchSize = batchSize;
        return this;
    }
}
