package unnamed;

import android.net.Uri;

import com.quaronia.common.data.enumerable.Tag;
import com.quaronia.common.data.enumerable.TopicInfo;

import java.util.List;
import java.util.UUID;

/**
 * One image of a PublishRequest: the local file and its edit data, then the URL it got once
 * uploaded.
 */
public class PublishImage {

    public UUID requestId;
    public Uri localImageUri;
    public Uri thumbnailUri;
    public List<Uri> extra;
    public List<Tag> tag;
    public int imageIndex;
    public int rotation;
    public TopicInfo topicInfo;
    /**
     * The number of an artist filter ("filter_artist_12" gives 12); other filters set filterType.
     */
    public int filterArtistId;
    public String filterType;
    public float filterAlpha;
    public int sortOrder;
    public UploadState uploadState = UploadState.NONE;
    public String uploadUrl;

    public enum UploadState {
        NONE(0), UPLOADED(1);

        public final int code;

        UploadState(int code) {
            this.code = code;
        }
    }
}
