package unnamed;

import com.quaronia.live.videoeditor.utils.VideoPublishHelper;

/**
 * Default handling of VideoPublishHelper.PublishListener events for listeners that do not show
 * them: the upload progress only goes to the log.
 */
public final class PublishListenerDefaults {
    private PublishListenerDefaults() {
    }

    public static void onProgress(VideoPublishHelper.PublishListener listener, int progress) {
        Logger.log("VideoPublishHelper", listener.getClass().getSimpleName() + " publish progress : " + progress);
    }
}
