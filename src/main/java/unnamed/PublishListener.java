package unnamed;

import org.json.JSONObject;

/**
 * Result of publishing the viewer's own stream in an audience link (AudienceLinkManagerProvider).
 */
public interface PublishListener {
    void onPublishSuccess(String linkId);

    void onPublishFailed(String linkId, int errorCode, String reason);

    void onAddCdnFailed(String linkId, int errorCode, JSONObject extendedData);
}
