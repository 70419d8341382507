package unnamed;

import android.app.Activity;
import android.content.Context;
import android.media.MediaScannerConnection;
import android.text.TextUtils;

import com.quaronia.common.share.enumerable.ShareRequest;
import com.quaronia.live.live.screencapture.share.ShareGridView;

/**
 * The last screen recording of a live and how it is shared from the share window: saving puts
 * the file into the gallery, every other channel goes through ShareRouter.
 */
public final class ScreenCaptureHelper {

    /** Path of the last recorded clip; empty until a recording has been shown. */
    public static volatile String recordPath = "";

    public static final ShareGridView.OnShareListener defaultListener = ScreenCaptureHelper::share;

    private ScreenCaptureHelper() {
    }

    public static void setRecordPath(String path) {
        recordPath = path == null ? "" : path;
    }

    public static void share(ShareChannel channel, ShareRequest request, final Activity activity) {
        if (activity == null || TextUtils.isEmpty(recordPath)) {
            return;
        }
        if (channel == ShareChannel.CAPTURE_SAVE_VIDEO) {
            MediaScannerConnection.scanFile(activity.getApplicationContext(), new String[]{recordPath}, new String[]{"video/mp4"}, null);
            return;
        }
        ShareRouter.getInstance().share(channel, request, new ShareCallbacks.ShareListener() {
            @Override
            public Context getContext() {
                return activity;
            }
        });
    }
}
