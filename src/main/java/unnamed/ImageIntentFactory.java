package unnamed;

import android.content.Intent;
import android.provider.MediaStore;

/**
 * Intents that let the user pick an image from the gallery.
 */
public class ImageIntentFactory {

    /**
     * An ACTION_PICK intent over the images of the media store; the result carries the picked
     * image's content Uri as its data.
     */
    public static Intent create() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        return intent;
    }
}
