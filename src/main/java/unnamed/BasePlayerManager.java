package unnamed;

import android.view.TextureView;

import com.quaronia.live.live.data.ALinkAudienceItem;
import com.quaronia.live.live.view.ALinkAudienceView;

import java.lang.ref.WeakReference;

/**
 * Base of a live room player on the ZEGO engine: it keeps the stream id and url being played and
 * logs what happens to them. AudienceLinkManagerProvider is the viewer's implementation, which
 * also publishes the viewer's stream during an audience link.
 */
public abstract class BasePlayerManager {
    public static final String LOG_TAG = "BasePlayerManager";
    public String playingStreamId;
    public String playingUrl;

    public abstract void setPublishListener(WeakReference<PublishListener> listener);

    public abstract void initEngine();

    public abstract void loginRoom();

    public abstract void setPublishBackground(String publishBgUrl);

    public abstract void startPublish(String publishBgUrl, ALinkAudienceItem item, WeakReference<ALinkAudienceView> itemView);

    public abstract void stopPublish(String publishBgUrl);

    public abstract void switchCamera(boolean frontCamera);

    public abstract void unmutePublishAudio();

    public abstract void mutePublishAudio();

    public abstract void openCamera();

    public abstract void closeCamera();

    public abstract void playFromCdn();

    public abstract void playFromRtc();

    public abstract void switchAlinkPlaySource(ALinkAudienceItem item, boolean useRtc);

    public abstract void removeAlinkPlayStream(ALinkAudienceItem item);

    public abstract void addAlinkPlayStream(ALinkAudienceItem item, WeakReference<TextureView> textureViewWeakReference, boolean useVideo);

    public abstract void destroy(String source);

    /**
     * Logs a step of the playing stream, tagged with its id.
     */
    public void recordLog(String message) {
        Logger.log(LOG_TAG, "[" + playingStreamId + "] " + message);
    }

    /**
     * Forgets the stream and url, so nothing counts as playing.
     */
    public void reset() {
        playingStreamId = null;
        playingUrl = null;
    }
}
