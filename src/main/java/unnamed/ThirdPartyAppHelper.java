package unnamed;

import android.app.Activity;

/**
 * The QQ profile of the signed-in user. The QQ SDK is not part of this build, so there is no
 * session and the callback hears onFailure.
 */
public class ThirdPartyAppHelper extends PlatformUserInfoLoader {

    @Override
    public void fetchUserInfo(Activity activity) {
        notSignedIn("tencent");
    }
}
