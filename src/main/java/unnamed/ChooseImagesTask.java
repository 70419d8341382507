/*
 * Handles the "chooseImages" action. When the held context is a WebViewActivityV2, it requests
 * storage read permission and, if granted, opens the photo editor in web mode for a result.
 */
package unnamed;

import android.Manifest;

import androidx.annotation.NonNull;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.quaronia.live.activities.WebViewActivityV2;
import com.quaronia.live.photoeditor.activities.CommonPhotoEditorActivity_;

import java.util.List;

public class ChooseImagesTask extends BaseTask {

    public ChooseImagesTask() {
        action = "chooseImages";
    }

    @Override
    public void handle() {
        // A missing context, or any other activity type, does nothing, and no permission prompt
        // appears.
        if (context != null && context.get() != null && context.get() instanceof WebViewActivityV2) {
            final WebViewActivityV2 webViewActivity = (WebViewActivityV2) context.get();
            XXPermissions.with(webViewActivity).permission(Manifest.permission.READ_EXTERNAL_STORAGE).request(new OnPermissionCallback() {
                @Override
                public void onGranted(@NonNull List<String> permissions, boolean isAll) {
                    // Stores this action and its input on the target before launching. The
                    // editor's result returns to the activity under request code 5.
                    target.get().setFunctionConfig(action, input);
                    webViewActivity.startActivityForResult(CommonPhotoEditorActivity_.intent(webViewActivity).fromWeb(true).get(), 5);
                }

                @Override
                public void onDenied(@NonNull List<String> permissions, boolean isNever) {
                    // On denial, PermissionHelper requests the same permission again, and nothing
                    // is launched.
                    PermissionHelper.requestPermissions(webViewActivity, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE});
                }
            });

        }

    }
}
