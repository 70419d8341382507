package unnamed;

import com.quaronia.common.share.enumerable.ShareRequest;
import com.quaronia.live.live.data.CreateLiveRequest;

import java.util.Map;

/**
 * Events of the anchor's create-live panel: the camera preview can start, the anchor asked to
 * create the live (with the share requests picked), or opened the wish editor.
 */
public interface OnLiveCreateListener {

    void onCameraReady();

    void onCreateLive(CreateLiveRequest request, Map<ShareChannel, ShareRequest> shareRequests);

    void onCreateWish();
}
