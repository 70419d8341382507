/*
 * MediaStore Files content URI for the "external" volume, created once when the class loads.
 */
package unnamed;

import android.net.Uri;
import android.provider.MediaStore;

public class MediaUris {
    public static final Uri externalFilesUri = MediaStore.Files.getContentUri("external");
}
