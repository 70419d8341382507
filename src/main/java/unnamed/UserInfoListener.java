package unnamed;

/**
 * Told by the profile tab whether the signed-in user's profile is complete, so the main screen
 * can show or hide the profile tab's dot.
 */
public interface UserInfoListener {
    void onUserInfoComplete(boolean complete);
}
