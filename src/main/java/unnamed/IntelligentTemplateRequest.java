package unnamed;

import com.quaronia.common.network.listeners.AsyncNetworkJSONListener;

import org.json.JSONObject;

/**
 * One template recommendation for a picture: its answer, or its failure as a null response, goes
 * to tagCallback.
 */
public class IntelligentTemplateRequest {
    private static final String TAG = "IntelligentTemplateRequest";

    public IntelligentTagCallback tagCallback;

    public void onResult(IntelligentTagResponse response) {
        if (tagCallback != null) {
            tagCallback.onIntelligentTag(response);
        }
    }

    public void onFailure(Exception e) {
        Logger.error(TAG, "template recommend failed: " + e);
        onResult(null);
    }

    /**
     * Reads the server's answer into an IntelligentTagResponse for the request it was made for.
     */
    public static class ResultCallback extends AsyncNetworkJSONListener {
        private final IntelligentTemplateRequest request;

        public ResultCallback(IntelligentTemplateRequest request) {
            this.request = request;
        }

        @Override
        public void onComplete(ApiRequest apiRequest, JSONObject object) {
            IntelligentTagResponse response;
            try {
                response = IntelligentTagResponse.fromJson(object);
            } catch (Exception e) {
                request.onFailure(e);
                return;
            }
            request.onResult(response);
        }

        @Override
        public void onError(Throwable t) {
            request.onFailure(new Exception(t));
        }
    }
}
