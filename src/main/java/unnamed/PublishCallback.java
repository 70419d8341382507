/*
 * The uploader's listener is read on each call rather than stored, so a listener set or cleared
 * later is the one told. A response is either rejected by its code or parsed with LoganSquare into
 * a Show; failures while parsing are routed through onError.
 */
package unnamed;

import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.network.listeners.AsyncHttpTaskJSONListener;
import com.quaronia.common.share.enumerable.ShareRequest;
import com.quaronia.live.data.enumerable.Show;
import com.quaronia.live.data.jsonmodels.ShowPublishPojo;
import com.quaronia.live.publish.bean.PublishRequest;

import java.util.EnumMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Reads the "show/pub" answer of one PublishRequest and hands it to the uploader's listener: the
 * new show with its share requests, or the failure.
 */
public class PublishCallback extends AsyncHttpTaskJSONListener {

    private final PublishUploader uploader;
    private final PublishRequest request;

    public PublishCallback(PublishUploader uploader, PublishRequest request) {
        this.uploader = uploader;
        this.request = request;
    }

    @Override
    public void onComplete(String url, JSONObject response) {
        PublishUploader.Listener listener = uploader.listener;
        // With no listener the response is dropped unread, and neither a success nor an error is
        // reported.
        if (listener == null) {
            return;
        }
        try {
            int code = response.getInt("code");
            // A nonzero code gets both callbacks, onFailure with the server message (empty when
            // msg is absent) and then onError.
            if (code != 0) {
                listener.onFailure(url, code, response.optString("msg"));
                listener.onError();
                return;
            }
            ShowPublishPojo pojo = LoganSquare.parse(response.getJSONObject("data").toString(), ShowPublishPojo.class);
            Show show = Show.valueOf(pojo.show);
            // The copy means the listener always gets a map, empty when the show carries no share
            // requests.
            Map<ShareChannel, ShareRequest> shareRequests = new EnumMap<>(ShareChannel.class);
            if (show.getShareRequests() != null) {
                shareRequests.putAll(show.getShareRequests());
            }
            listener.onSuccess(show, shareRequests);
        } catch (Exception e) {
            // A missing code or data field, a parse failure or an exception thrown by onSuccess
            // all end here, so the listener sees onError without onFailure.
            onError(e);
        }
    }

    @Override
    public void onError(Throwable t) {
        Logger.error("PublishCallback", "publish " + request.requestId + " failed", t);
        // The listener is checked again here because onError is also called directly, not only
        // from onComplete.
        if (uploader.listener != null) {
            uploader.listener.onError();
        }
    }
}
