package unnamed;

import android.app.Activity;

/**
 * The WeChat profile of the signed-in user. The WeChat SDK is not part of this build, so there is
 * no session and the callback hears onFailure.
 */
public class WeChatUserInfoLoader extends PlatformUserInfoLoader {

    public static WeChatUserInfoLoader create() {
        return new WeChatUserInfoLoader();
    }

    @Override
    public void fetchUserInfo(Activity activity) {
        notSignedIn("weixin");
    }
}
