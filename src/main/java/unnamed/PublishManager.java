package unnamed;

import com.quaronia.common.data.enumerable.TopicInfo;
import com.quaronia.live.data.enumerable.Show;
import com.quaronia.live.editor.event.SharePhotoEvent;
import com.quaronia.live.editor.event.ShareVideoEvent;
import com.quaronia.live.publish.bean.PublishRequest;
import com.quaronia.live.publish.video.bean.PublishVideoRequest;
import com.quaronia.live.videoeditor.bean.VideoOperationState;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * The queue of image and video posts being published. Every queued request reports to
 * uploadListener; the feed is told of each change through callbackRef and builds its publish
 * cards from requests.
 */
public class PublishManager {

    private static PublishManager instance;

    public final List<PublishItem> requests = new CopyOnWriteArrayList<>();
    /**
     * Held weakly so a closed feed is not kept alive by the queue.
     */
    public WeakReference<Callback> callbackRef;

    public final PublishItem.Listener uploadListener = new PublishItem.Listener() {
        @Override
        public void onPhaseChanged(PublishItem item, Show show) {
            notifyCallback(show);
        }

        @Override
        public void onShare(Show show, String shareTarget) {
            // Sticky, so the main page shares the new show once it is back in front.
            if (show.type == ShowType.VIDEO) {
                EventBus.getDefault().postSticky(new ShareVideoEvent(show, shareTarget));
            } else {
                EventBus.getDefault().postSticky(new SharePhotoEvent(show, shareTarget));
            }
        }
    };

    public static synchronized PublishManager getInstance() {
        if (instance == null) {
            instance = new PublishManager();
        }
        return instance;
    }

    /**
     * Queues an image post and starts uploading its images.
     */
    public void publish(PublishRequest request) {
        request.listener = uploadListener;
        add(request);
        request.startUpload();
    }

    /**
     * Queues a video post made from the editor state (title is the text, imagePaths the share
     * targets, description the enter mode) and starts it. A null requestId keeps a new random id.
     */
    public void publish(VideoOperationState state, UUID requestId, int publishFrom) {
        PublishVideoRequest request = new PublishVideoRequest();
        if (requestId != null) {
            request.requestId = requestId;
        }
        request.publishFrom = publishFrom;
        request.content = state.title;
        request.latitude = state.latitude;
        request.longitude = state.longitude;
        request.enterMode = state.description;
        request.localUri = state.sourceUri;
        request.picUri = state.outputUri;
        request.coverLocalUri = state.customCoverUri != null ? state.customCoverUri : state.coverUri;
        request.disableAudio = state.muted;
        request.length = state.getTrimmedDuration(true) / 1000f;
        request.stickers = state.stickers;
        request.tags = state.tags;
        request.filterIndex = state.filterIndex;
        request.filterStrength = state.volume;
        request.storyRecorderConfig = state.recorderConfig;
        request.musicId = state.getMusicId();
        request.musicUrl = state.getMusicUrl();
        if (state.topic != null) {
            request.topicInfo = new TopicInfo(state.topic.id);
        }
        if (state.imagePaths != null) {
            request.shareTargets = new ArrayList<>(state.imagePaths);
        }
        request.listener = uploadListener;
        add(request);
        request.resume();
    }

    public void remove(PublishItem item) {
        requests.remove(item);
        notifyCallback(null);
    }

    private void add(PublishItem item) {
        // Newest first, as the feed shows its publish cards.
        requests.add(0, item);
        notifyCallback(null);
    }

    private void notifyCallback(Show show) {
        WeakReference<Callback> ref = callbackRef;
        final Callback callback = ref != null ? ref.get() : null;
        if (callback != null) {
            WorkerPool.runOnUiThread(() -> callback.onPublishChanged(show));
        }
    }

    /**
     * Called on the main thread whenever the queue or a request's phase changes; show is the
     * published show on PUBLISH_SUCCESS, else null.
     */
    public interface Callback {
        void onPublishChanged(Show show);
    }
}
