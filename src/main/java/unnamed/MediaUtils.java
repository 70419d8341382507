package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import com.quaronia.live.NiceApplication;

import java.io.File;
import java.io.FileNotFoundException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Files for pictures taken with the camera, and their way into the system gallery.
 */
public final class MediaUtils {
    private MediaUtils() {
    }

    /**
     * A new file named after the current time in the app's pictures folder (its cache when there
     * is no external storage); the folder is created when missing.
     */
    public static File createImageFile() {
        Context context = NiceApplication.getContext();
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = DiskCache.getPhotoDir(context);
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        String name = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
        return new File(dir, "IMG_" + name + "_" + System.nanoTime() + ".jpg");
    }

    /**
     * The content uri other apps may write to for a file uri, through the app's file provider.
     */
    public static Uri getUriForFile(Context context, String authority, Uri fileUri) {
        return FileProvider.getUriForFile(context, authority, new File(fileUri.getPath()));
    }

    /**
     * Adds the picture at path to the system gallery; null when the file is missing.
     */
    public static String insertImage(ContentResolver resolver, String path, String title, String description) {
        try {
            return MediaStore.Images.Media.insertImage(resolver, path, title, description);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }
}
