package unnamed;

import android.app.Activity;

/**
 * The Xiaomi profile of the signed-in user. The Xiaomi SDK is not part of this build, so there is no
 * session and the callback hears onFailure.
 */
public class XiaomiUserInfoLoader extends PlatformUserInfoLoader {

    @Override
    public void fetchUserInfo(Activity activity) {
        notSignedIn("xiaomi");
    }
}
