/*
 * Lists media albums for a picker. Callers set the filters and then register a listener, which
 * starts loader 1. onCreateLoader builds a MediaSetsLoader from the filters and the include flags,
 * and onLoadFinished turns each cursor row into a MediaSetItem, hands the list to the listener and
 * destroys the loader. The activity is held weakly, and the LoaderManager is bound to it when the
 * object is built. Because onCreateLoader reads the filters and flags, setFilters must be called
 * before setOnMediaSetsLoadedListener for them to affect the query.
 */
package com.quaronia.live.helpers.gallery.source;

import android.database.Cursor;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Set;

import unnamed.ImageFormat2;
import unnamed.MediaSetItem;

public class MediaSetsDataSource implements androidx.loader.app.LoaderManager.LoaderCallbacks<Cursor> {

    public MediaSetsDataSource(FragmentActivity fragmentActivity) {
        this.activityRef = new WeakReference<>(fragmentActivity);
        this.loaderManager = LoaderManager.getInstance(this.activityRef.get());
    }

    /**
     * Starts as ImageFormat2's default set, but both include flags stay false until setFilters
     * runs, so without that call the loader's summary row gets an empty label.
     */
    public Set<ImageFormat2> filters = ImageFormat2.getDefaultFormats();
    public boolean includeImages;
    public boolean includeVideos;
    public final WeakReference<FragmentActivity> activityRef;
    public final LoaderManager loaderManager;
    public OnMediaSetsLoadedListener callback;

    public interface OnMediaSetsLoadedListener {
        void onLoaded(ArrayList<MediaSetItem> mediaSets);
    }

    /**
     * Falls back to 0 when getColumnIndex reports -1, that is, when the column is missing or the
     * cursor is closed.
     */
    public final int getIntColumn(Cursor cursor, String columnName) {
        int columnIndex = getColumnIndex(cursor, columnName);
        if (columnIndex != -1) {
            return cursor.getInt(columnIndex);
        }
        return 0;
    }

    /**
     * Falls back to an empty string when getColumnIndex reports -1.
     */
    public final String getStringColumn(Cursor cursor, String columnName) {
        int columnIndex = getColumnIndex(cursor, columnName);
        if (columnIndex != -1) {
            return cursor.getString(columnIndex);
        }
        return "";
    }

    /**
     * Turns a closed cursor, or the exception getColumnIndexOrThrow raises for a missing column,
     * into -1 so the typed getters can return a default.
     */
    public final int getColumnIndex(Cursor cursor, String columnName) {
        if (cursor.isClosed()) {
            return -1;
        }
        try {
            return cursor.getColumnIndexOrThrow(columnName);
        } catch (Exception e) {
            return -1;
        }
    }

    public void setOnMediaSetsLoadedListener(OnMediaSetsLoadedListener onMediaSetsLoadedListener) {
        this.callback = onMediaSetsLoadedListener;
        // Uses the same loader id that onLoadFinished destroys; while a loader with that id
        // exists, initLoader reuses it instead of calling onCreateLoader again.
        loaderManager.initLoader(1, null, this);
    }

    @Override
    public void onLoadFinished(@NonNull Loader<Cursor> loader, Cursor cursor) {
        FragmentActivity fragmentActivity = activityRef.get();
        // Returns without calling the listener and without destroying the loader.
        if (fragmentActivity == null || fragmentActivity.isFinishing()) {
            return;
        }
        ArrayList<MediaSetItem> mediaSet = new ArrayList<>();

        // The first row is the loader's summary row (bucket_id "-1"), followed by one row per
        // bucket; the column names match MediaSetsLoader.RESULT_COLUMNS. The loop stops early if
        // the activity is destroyed, so the listener can get a partial list.
        if (!fragmentActivity.isDestroyed() && cursor.moveToFirst() && !cursor.isClosed()) {
            do {
                MediaSetItem mediaSetItem = new MediaSetItem();
                mediaSetItem.id = getStringColumn(cursor, "bucket_id");
                mediaSetItem.name = getStringColumn(cursor, "bucket_display_name");
                mediaSetItem.coverPath = getStringColumn(cursor, "uri");
                mediaSetItem.count = getIntColumn(cursor, "count");
                mediaSet.add(mediaSetItem);
            } while (!fragmentActivity.isDestroyed() && cursor.moveToNext() && !cursor.isClosed());
        }
        if (callback != null) {
            callback.onLoaded(mediaSet);
        }
        if (loaderManager != null) {
            // Destroying loader 1 after delivery means the next setOnMediaSetsLoadedListener call
            // runs a fresh query.
            loaderManager.destroyLoader(1);
        }
    }

    @Override
    public void onLoaderReset(@NonNull Loader<Cursor> loader) {
    }

    public MediaSetsDataSource setFilters(Set<ImageFormat2> set) {
        this.filters = set;
        // The flags are only ever set to true here and never cleared; a set holding both an image
        // and a video format turns both on.
        for (ImageFormat2 format : this.filters) {
            if (ImageFormat2.getImageFormats().contains(format)) {
                this.includeImages = true;
            }
            if (ImageFormat2.getVideoFormats().contains(format)) {
                this.includeVideos = true;
            }
        }
        return this;
    }

    @Override
    @NonNull
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        return MediaSetsLoader.create(activityRef.get(), filters, includeImages, includeVideos);
    }

    public static MediaSetsDataSource create(FragmentActivity fragmentActivity) {
        return new MediaSetsDataSource(fragmentActivity);
    }
}
