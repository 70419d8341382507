package unnamed;

import android.content.Intent;
import android.provider.MediaStore;

/**
 * Opens the system gallery to pick one image; the result's data URI is the picked image.
 */
public class ImagePicker {

    public static Intent createIntent() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        return intent;
    }
}
