package unnamed;

import android.app.Application;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.blankj.utilcode.util.Utils;

import java.io.File;
import java.io.InputStream;

/**
 * Uri helpers: which kind a uri is (asset, file, content), turning paths into uris and uris back
 * into files. Asset uris are "asset:///path" with the path relative to the assets root.
 */
public class UriUtils {

    /**
     * The running application, found by AndroidUtilCode; null outside an app process.
     */
    private static Application app() {
        try {
            return Utils.getApp();
        } catch (RuntimeException e) {
            return null;
        }
    }

    public static boolean isAssetUri(Uri uri) {
        return uri != null && "asset".equalsIgnoreCase(uri.getScheme());
    }

    public static boolean isLocalUri(Uri uri) {
        return uri != null && "file".equalsIgnoreCase(uri.getScheme());
    }

    public static boolean isContentUri(Uri uri) {
        return uri != null && "content".equalsIgnoreCase(uri.getScheme());
    }

    /**
     * A bare path becomes a file uri; a uri with a scheme is returned as it is.
     */
    public static Uri resolve(Uri uri) {
        if (uri == null || !TextUtils.isEmpty(uri.getScheme())) {
            return uri;
        }
        return Uri.fromFile(new File(uri.toString()));
    }

    /**
     * A file uri whose file exists, a content uri that opens, or a remote uri.
     */
    public static boolean isUriAvailable(Uri uri) {
        if (uri == null) {
            return false;
        }
        uri = resolve(uri);
        if (isLocalUri(uri)) {
            return uri.getPath() != null && new File(uri.getPath()).exists();
        }
        if (isContentUri(uri)) {
            Context context = app();
            if (context == null) {
                return false;
            }
            try {
                InputStream in = context.getContentResolver().openInputStream(uri);
                IoUtils.closeQuietly(in);
                return in != null;
            } catch (Exception e) {
                return false;
            }
        }
        return uri.getScheme() != null && IoUtils.REMOTE_URI_PATTERN.matcher(uri.toString()).find();
    }

    public static Uri getUriForFile(File file) {
        return Uri.fromFile(file);
    }

    public static Uri fileToUri(File file) {
        return getUriForFile(file);
    }

    /**
     * The file behind a file uri, a bare path or a media content uri; null when there is none.
     */
    public static File getFile(Uri uri) {
        if (uri == null) {
            return null;
        }
        uri = resolve(uri);
        if (isLocalUri(uri)) {
            return uri.getPath() == null ? null : new File(uri.getPath());
        }
        if (isContentUri(uri)) {
            Context context = app();
            if (context == null) {
                return null;
            }
            Cursor cursor = null;
            try {
                cursor = context.getContentResolver().query(uri,
                        new String[]{MediaStore.MediaColumns.DATA}, null, null, null);
                if (cursor != null && cursor.moveToFirst()) {
                    String path = cursor.getString(0);
                    return TextUtils.isEmpty(path) ? null : new File(path);
                }
            } catch (Exception e) {
                Logger.e("UriUtils", "no file for " + uri, e);
            } finally {
                IoUtils.closeQuietly(cursor);
            }
        }
        return null;
    }

    public static File uriToFile(Uri uri) {
        return getFile(uri);
    }

    public static File getFileFromUri(Uri uri) {
        return getFile(uri);
    }
}
