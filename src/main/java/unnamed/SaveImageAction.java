/*
 * Task for the "saveImage" action. It runs only when params exist and the context is a
 * WebViewActivityV2. It records the action and input on the target, then either asks the activity
 * for a screenshot or saves each non-empty URL from "urls". Any exception is printed and not
 * rethrown.
 */
package unnamed;

import android.text.TextUtils;

import com.quaronia.live.activities.WebViewActivityV2;

import org.json.JSONArray;

public class SaveImageAction extends BaseTask {
    public SaveImageAction() {
        action = "saveImage";
    }

    @Override
    public void handle() {
        if (params == null) return;
        // Both the weak reference and its referent must be present, and the referent must be this
        // activity type, for the casts below to hold.
        if (context == null || context.get() == null || !(context.get() instanceof WebViewActivityV2))
            return;
        target.get().setFunctionConfig(action, input);
        try {
            String type = params.optString("type");
            String activityId = params.optString("activity_id");
            String activityName = params.optString("activity_name");
            // Any type other than "screenShot", including a missing one, is treated as a list of
            // image URLs.
            if ("screenShot".equals(type)) {
                ((WebViewActivityV2) context.get()).screenShotAndSaveImageToGallery(action, input, activityId, activityName);
            } else {
                JSONArray urls = params.optJSONArray("urls");
                if (urls == null || urls.length() <= 0) return;
                for (int i = 0; i < urls.length(); i++) {
                    String url = urls.optString(i);
                    // Empty or non-string entries are skipped so the remaining URLs are still
                    // saved.
                    if (TextUtils.isEmpty(url))
                        continue;
                    ((WebViewActivityV2) context.get()).saveImageToGallery(
                            url, action, input, activityId, activityName);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
