package unnamed;

import android.app.Activity;

/**
 * The Weibo profile of the signed-in user. The Weibo SDK is not part of this build, so there is no
 * session and the callback hears onFailure.
 */
public class SinaUserInfoLoader extends PlatformUserInfoLoader {

    @Override
    public void fetchUserInfo(Activity activity) {
        notSignedIn("sina");
    }
}
