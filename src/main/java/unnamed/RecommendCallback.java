package unnamed;

import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.network.listeners.AsyncHttpTaskJSONListener;
import com.quaronia.live.tagdetail.bean.TagLocationDesc;

import org.json.JSONObject;

/**
 * Reads a location tag's description answer ("data": point_info and introduction lists) and hands
 * it to the loader's tagLocationDescListener. A non-zero code, a parse failure or a network error
 * is only logged.
 */
public class RecommendCallback extends AsyncHttpTaskJSONListener {
    private static final String TAG = "RecommendCallback";
    public final RecommendLoader loader;

    public RecommendCallback(RecommendLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onComplete(String url, JSONObject object) {
        try {
            if (object.getInt("code") != 0) {
                Logger.warn(TAG, "code " + object.getInt("code"));
                return;
            }
            TagLocationDesc desc = LoganSquare.parse(object.getJSONObject("data").toString(), TagLocationDesc.class);
            if (desc != null && loader.tagLocationDescListener != null) {
                loader.tagLocationDescListener.onTagLocationDescLoaded(desc);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(Throwable t) {
        Logger.warn(TAG, "failed: " + t);
    }
}
