package unnamed;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

import java.io.File;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Files made from a video off the main thread.
 */
public final class FileObservables {

    private FileObservables() {
    }

    /**
     * The video's first frame written as a JPEG cover next to it ("video.mp4" gives
     * "video.mp4.cover.jpg"), delivered on the main thread.
     */
    public static Single<File> create(final String videoPath) {
        return Single.fromCallable(() -> {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                retriever.setDataSource(videoPath);
                Bitmap frame = retriever.getFrameAtTime(0);
                if (frame == null) {
                    throw new IllegalStateException("No frame in " + videoPath);
                }
                File cover = new File(videoPath + ".cover.jpg");
                ImageUtils2.saveBitmap(frame, cover, 90, Bitmap.CompressFormat.JPEG);
                frame.recycle();
                return cover;
            } finally {
                retriever.release();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
