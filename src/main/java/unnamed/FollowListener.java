package unnamed;

import com.quaronia.live.data.enumerable.User;

/**
 * Hears follow actions on a user card or header: taps on the avatar and the follow button from
 * the view, and the result of the follow request (an error carries the server code as its
 * message). A screen overrides what it shows; the rest is only logged.
 */
public abstract class FollowListener {
    private static final String TAG = "FollowListener";

    public void onAvatarClick() {
        Logger.debug(TAG, "avatar clicked");
    }

    public void onFollowClick() {
        Logger.debug(TAG, "follow clicked");
    }

    /**
     * The follow button of a recommended user was tapped.
     */
    public void onFollow(User user) {
        Logger.debug(TAG, "follow " + (user == null ? 0 : user.uid));
    }

    public void onFollowed() {
        Logger.debug(TAG, "followed");
    }

    public void onUnfollowed() {
        Logger.debug(TAG, "unfollowed");
    }

    public void onError(Throwable e) {
        Logger.warn(TAG, "follow failed: " + e);
    }
}
