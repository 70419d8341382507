package unnamed;

import android.graphics.Bitmap;
import android.net.Uri;

import com.quaronia.live.photoeditor.imageoperation.ImageClipRec;
import com.quaronia.live.photoeditor.imageoperation.ImageOperationState;

import java.io.File;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Prepares a picture for the photo editor off the main thread: decodes it, shrinks it to the
 * widest allowed width, writes the working copy as JPEG, and delivers on the main thread an
 * editing state whose source is that copy.
 */
public final class ImageOperationLoader {

    private ImageOperationLoader() {
    }

    public static Single<ImageOperationState> load(final ImageOperationRequest request) {
        return Single.fromCallable(() -> {
            Bitmap bitmap = ImageUtils2.decode(request.uri);
            if (bitmap == null) {
                throw new IllegalArgumentException("Cannot decode " + request.uri);
            }
            if (request.maxWidth > 0 && bitmap.getWidth() > request.maxWidth) {
                int height = Math.round(bitmap.getHeight() * (float) request.maxWidth / bitmap.getWidth());
                Bitmap scaled = Bitmap.createScaledBitmap(bitmap, request.maxWidth, height, true);
                if (scaled != bitmap) {
                    bitmap.recycle();
                }
                bitmap = scaled;
            }
            File file = new File(request.outputPath);
            ImageUtils2.saveBitmap(bitmap, file, request.quality, Bitmap.CompressFormat.JPEG);
            ImageOperationState state = new ImageOperationState(Uri.fromFile(file));
            state.setQuality(request.quality);
            state.setCropWidth(bitmap.getWidth());
            state.setCropHeight(bitmap.getHeight());
            // A fresh clip record for the copy, which the editors fill with their edit state.
            state.setClipRec(ImageClipRec.create(bitmap.getWidth(), bitmap.getHeight(), bitmap.getWidth(), state.getAspectRatio()));
            bitmap.recycle();
            return state;
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
