package unnamed;

import android.content.Context;

import androidx.loader.content.CursorLoader;

import java.util.ArrayList;
import java.util.Set;

/**
 * Lists the images and videos of one album (or of all albums) with the given mime types, newest
 * first, with the columns MediaItemsDataSource reads.
 */
public class MediaItemsLoader extends CursorLoader {
    public static final String[] PROJECTION = {"_id", "_data", "mime_type", "_display_name", "width", "height",
            "date_modified", "_size", "duration", "bucket_id"};

    public MediaItemsLoader(Context context, String selection, String[] selectionArgs) {
        super(context, MediaUris.externalFilesUri, PROJECTION, selection, selectionArgs, "date_modified DESC");
    }

    public static CursorLoader newInstance(Context context, MediaSetItem mediaSetItem, Set<ImageFormat2> mimeTypes) {
        ArrayList<String> types = ImageFormat2.getMimeTypes(mimeTypes);
        ArrayList<String> args = new ArrayList<>(types);
        StringBuilder mimeSelection = new StringBuilder();
        for (int i = 0; i < types.size(); i++) {
            if (i > 0) {
                mimeSelection.append(" OR ");
            }
            mimeSelection.append("mime_type =?");
        }
        // media_type 1 and 3 are MediaStore's image and video types; empty files are left out.
        String selection = "(media_type=3 OR media_type=1) AND _size>0";
        if (mimeSelection.length() > 0) {
            selection += " AND (" + mimeSelection + ")";
        }
        // The "all" album takes every bucket; any other album only its own bucket_id.
        if (mediaSetItem != null && !mediaSetItem.isAll()) {
            selection += " AND bucket_id=?";
            args.add(mediaSetItem.id);
        }
        return new MediaItemsLoader(context, selection, args.toArray(new String[0]));
    }
}
