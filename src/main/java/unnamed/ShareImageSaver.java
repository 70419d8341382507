/*
 * Handles the download share channel by copying the image named in a share request into a
 * timestamped JPEG on the device. share reports the start on the calling thread and then runs the
 * copy on a worker. On success, the request's image is replaced by the saved file's URI, and the
 * listener is told of success through a further posted task.
 */
package unnamed;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import com.quaronia.common.share.enumerable.ShareRequest;
import com.quaronia.live.NiceApplication;

import java.io.File;
import java.util.Date;
import java.util.Locale;

public class ShareImageSaver implements ShareCallbacks {

    public static final String TAG = "sm0";

    private void saveImage(Context context, Uri srcImageUri, ShareRequest request, ShareCallbacks.ShareListener listener) {
        Date now = new Date(System.currentTimeMillis());
        // The timestamp has second resolution, so two saves within the same second get the same
        // file name.
        String downloadFileName = "nice_" + DateFormatter.getInstance("yyyyMMddHHmmss", Locale.US).format(now) + ".jpg";
        try {
            File photoDir;
            // With write permission the copy goes to the public DCIM folder; otherwise it goes to
            // the app's photo directory from DiskCache.
            if (PermissionHelper.hasPermission(NiceApplication.getApplication(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                photoDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
            } else {
                photoDir = DiskCache.getPhotoDir(NiceApplication.getApplication());
            }
            final File dstImageFile = new File(photoDir, downloadFileName);

            dstImageFile.setLastModified(System.currentTimeMillis());
            FileUtils.copyFile(context, new File(srcImageUri.getPath()), dstImageFile);

            // Asks the media scanner to index the new file so that gallery apps can list it.
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(dstImageFile)));
            WorkerPool.post(new Runnable() {
                @Override
                public void run() {
                    request.image = Uri.fromFile(dstImageFile).toString();
                    listener.onSuccess(ShareChannel.DOWNLOAD, request);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void share(ShareRequest request, ShareCallbacks.ShareListener listener) {
        Logger.debug(TAG, "share " + request.image);
        listener.onStart(ShareChannel.DOWNLOAD, request);
        final Uri src = Uri.parse(request.image);
        final Context application = NiceApplication.getApplication();
        WorkerPool.execute(() -> saveImage(application, src, request, listener));
    }

    @Override
    public boolean canHandle(ShareChannel channel) {
        return channel == ShareChannel.DOWNLOAD;
    }
}
