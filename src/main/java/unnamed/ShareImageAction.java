/*
 * Web bridge task for the shareOnlyImage action: when its context is a WebViewActivityV2, it
 * records the call, builds ShareParams from the request parameters, and then either takes a
 * screenshot to share or saves and shares the image at shareImageUrl.
 */
package unnamed;

import android.text.TextUtils;

import com.quaronia.live.activities.WebViewActivityV2;

public class ShareImageAction extends BaseTask {

    public ShareImageAction() {
        action = "shareOnlyImage";
    }

    @Override
    public void handle() {
        if (context != null && context.get() instanceof WebViewActivityV2) {
            target.get().setFunctionConfig(action, input);
            ShareParams.ShareParamsBuilder shareParamsBuilder = new ShareParams.ShareParamsBuilder();
            String shareImageUrl = params.optString("shareImageUrl");
            // The width and height parameters become the request code and max count; optInt gives
            // 0 when a key is missing.
            int requestCode = params.optInt("width");
            int maxCount = params.optInt("height");
            String shareType = params.optString("type");
            String subject = params.optString("activity_id");
            String name = params.optString("activity_name");
            // Comma-separated platform list, null when the key is absent; an empty string yields
            // one empty entry.
            String[] platforms = params.has("platform") ? params.optString("platform").split(",") : null;
            ShareParams shareParams = shareParamsBuilder
                    .withSubject(subject)
                    .withText(name)
                    .withContent(callback)
                    .withImages(platforms)
                    .withEnabled(false)
                    .withRequestCode(requestCode)
                    .withMaxCount(maxCount)
                    .build();
            // A screenshot share ignores shareImageUrl.
            if ("screenShot".equals(shareType)) {
                ((WebViewActivityV2) context.get()).screenShotAndShare(shareParams);
                return;
            }
            // Without a URL nothing is shared, though setFunctionConfig has already run.
            if (TextUtils.isEmpty(shareImageUrl)) {
                return;
            }
            ((WebViewActivityV2) context.get()).saveAndShareDialog(shareImageUrl, shareParams);
        }
    }
}
