package unnamed;

import com.quaronia.live.drafts.data.DraftImages;
import com.quaronia.live.videoeditor.bean.VideoOperationState;

import java.util.List;

/**
 * One saved draft of the drafts box, a row of nice_drafts with the image or video data of its
 * type.
 */
public class PublishDraftData {
    /**
     * The draft's key, a UUID string; the image and video rows carry it as their uuid.
     */
    public String id;
    public String uid;
    /**
     * "image" or "video".
     */
    public String type;
    /**
     * When the draft was saved, in epoch milliseconds.
     */
    public long createTime;
    public String content;
    public String latitude;
    public String longitude;
    public List<String> shareTargets;
    public DraftImages imageDraft;
    public VideoDraft videoDraft;

    /**
     * The editor state a video draft reopens and publishes with.
     */
    public static class VideoDraft {
        public VideoOperationState operationState;
    }
}
