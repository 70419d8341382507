package unnamed;

import android.app.Activity;

/**
 * The VK profile of the signed-in user. The VK SDK is not part of this build, so there is no
 * session and the callback hears onFailure.
 */
public class VkUserInfoLoader extends PlatformUserInfoLoader {

    @Override
    public void fetchUserInfo(Activity activity) {
        notSignedIn("vk");
    }
}
