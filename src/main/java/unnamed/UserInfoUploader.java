package unnamed;

import android.graphics.Bitmap;
import android.net.Uri;

import com.quaronia.live.data.enumerable.User;

/**
 * What a screen gets once the worker service is bound (BaseActivity.requireWorkerService): the
 * background uploads of the signed-in user's profile and avatar, the saving of a fresh login, and
 * the update notice the service received (the force-update title and message, the new version's
 * name and notes).
 */
public interface UserInfoUploader {

    /** Uploads the user's profile in the background, signed with the given token. */
    void uploadUserInfo(User user, String token);

    /** Uploads a new avatar; bitmap may be null, the image is then read from uri. */
    void uploadAvatar(Uri uri, Bitmap bitmap);

    /** Stores the user who just signed in, with the session token. */
    void saveLoginUser(User user, String token);

    String getUpdateTitle();

    String getUpdateMessage();

    String getNewVersionName();

    String getNewVersionInfo();
}
