package com.quaronia.live.data.enumerable;

import android.content.Context;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import java.io.File;

/**
 * One photo or video of the device gallery, as read from MediaStore or made from a file the app
 * has just written. id is the MediaStore id and is what selections compare. path is a file path,
 * or the content URI string when MediaStore gave no file path (see isUriPath).
 */
public class MediaData {
    public long id;
    public String mimeType;
    public String displayName;
    public String path;
    public Uri uri;
    public int width;
    public int height;
    /** Milliseconds; 0 until read for a video. */
    public long duration;
    /** date_modified of MediaStore, in seconds. */
    public long time;
    public long size;
    public boolean isVideo;
    private String uriPath;
    private boolean select;

    public MediaData() {
    }

    /** Width over height; 0 while the height is unknown. */
    public float getWidthHeightRatio() {
        return height == 0 ? 0f : (float) width / height;
    }

    /**
     * A photo the app has written to path. Its MediaStore id is looked up when the file is
     * already indexed; otherwise the id is derived from the path, so the same file keeps the same
     * id. Size and dimensions are read from the file.
     */
    public static MediaData withPath(Context context, String path) {
        MediaData data = new MediaData();
        File file = new File(path);
        data.path = path;
        data.uri = Uri.fromFile(file);
        data.displayName = file.getName();
        data.size = file.length();
        data.time = file.lastModified() / 1000;
        data.id = context == null ? path.hashCode() : queryMediaId(context, path);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        data.width = Math.max(options.outWidth, 0);
        data.height = Math.max(options.outHeight, 0);
        data.mimeType = options.outMimeType;
        return data;
    }

    /**
     * A photo from a file URI. A URI that is not a file keeps its string as the path.
     */
    public static MediaData withPath(Uri uri) {
        if ("file".equals(uri.getScheme()) && uri.getPath() != null) {
            MediaData data = withPath(null, uri.getPath());
            data.uri = uri;
            return data;
        }
        MediaData data = new MediaData();
        data.uri = uri;
        data.path = uri.toString();
        data.setUriPath(data.path);
        data.id = data.path.hashCode();
        return data;
    }

    private static long queryMediaId(Context context, String path) {
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(MediaStore.Files.getContentUri("external"),
                    new String[]{MediaStore.MediaColumns._ID}, MediaStore.MediaColumns.DATA + "=?",
                    new String[]{path}, null);
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getLong(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return path.hashCode();
    }

    public Uri getUri() {
        if (uri == null && !TextUtils.isEmpty(path)) {
            uri = isUriPath() ? Uri.parse(path) : Uri.fromFile(new File(path));
        }
        return uri;
    }

    public void setUriPath(String uriPath) {
        this.uriPath = uriPath;
    }

    /**
     * True when path holds the content URI string instead of a file path.
     */
    public boolean isUriPath() {
        return uriPath != null && uriPath.equals(path);
    }

    public boolean isVideo() {
        return isVideo;
    }

    public void setVideo(boolean video) {
        this.isVideo = video;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
