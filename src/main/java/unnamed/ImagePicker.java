package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;

import androidx.fragment.app.Fragment;

/**
 * Opens the system gallery to pick images; a single pick comes back as the result's data URI,
 * several as its ClipData.
 */
public class ImagePicker {

    public static Intent createIntent() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        return intent;
    }

    /** Request code of pickImages; the result holds the picked images as ClipData or data. */
    public static final int REQUEST_PICK_IMAGES = 60002;

    /** Lets the user pick several images from the gallery. */
    public static void pickImages(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        activity.startActivityForResult(intent, REQUEST_PICK_IMAGES);
    }

    /** Lets the user pick one image; the fragment gets the result under requestCode. */
    public static void pickImage(Fragment fragment, int requestCode) {
        fragment.startActivityForResult(createIntent(), requestCode);
    }
}
