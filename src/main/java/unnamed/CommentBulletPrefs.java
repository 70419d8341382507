package unnamed;

/**
 * The live room's bullet-comment switch, kept in preferences: whether the input bar shows the
 * switch at all, and whether the user turned bullet comments on. Both are off until set.
 */
public final class CommentBulletPrefs {

    public static final String KEY_SWITCH_VISIBLE = "key_comment_bullet_switch_visible";
    public static final String KEY_ENABLED = "key_comment_bullet_enabled";

    private CommentBulletPrefs() {
    }

    public static boolean isSwitchVisible() {
        return PreferenceUtils.getBoolean(KEY_SWITCH_VISIBLE, false);
    }

    public static boolean isEnabled() {
        return PreferenceUtils.getBoolean(KEY_ENABLED, false);
    }

    public static void setEnabled(boolean enabled) {
        PreferenceUtils.putBoolean(KEY_ENABLED, enabled);
    }
}
