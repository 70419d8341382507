package unnamed;

import android.content.Context;
import android.net.Uri;

import com.quaronia.common.share.enumerable.ShareRequest;
import com.quaronia.live.data.enumerable.Show;
import com.quaronia.live.publish.bean.PublishRequest;

import java.io.File;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Uploads the images of a PublishRequest and builds the "show/pub" body; the publish result comes
 * back to listener through PublishCallback.
 */
public class PublishUploader {

    public Listener listener;

    /**
     * Uploads one local image file and returns its URL. Blocks, so it runs on a worker thread.
     * clubId is not sent: the picture upload takes no club.
     */
    public String upload(Context context, Uri localUri, long clubId) throws Exception {
        File file = new File(localUri.getPath());
        String response = UploadRepository.getInstance().uploadPictureDirect(file).blockingFirst();
        return UploadRepository.parseUploadResponse(response);
    }

    /**
     * The body of "show/pub": the text, the place when known, and one entry per uploaded image in
     * the request's order.
     */
    public static JSONObject buildParams(PublishRequest request) {
        JSONObject params = new JSONObject();
        try {
            params.putOpt("content", request.content);
            if (request.latitude > 0.0d && request.longitude > 0.0d) {
                params.putOpt("longitude", request.longitude);
                params.putOpt("latitude", request.latitude);
            }
            JSONArray images = new JSONArray();
            for (PublishImage image : request.imageInfos.values()) {
                JSONObject json = new JSONObject();
                json.putOpt("pic", image.uploadUrl);
                json.put("image_id", HashUtils.md5(image.uploadUrl));
                images.put(json);
            }
            params.putOpt("images", images);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return params;
    }

    public interface Listener {
        void onSuccess(Show show, Map<ShareChannel, ShareRequest> shareRequests);

        void onError();

        void onFailure(String url, int statusCode, String message);
    }
}
