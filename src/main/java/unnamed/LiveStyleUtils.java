package unnamed;

/**
 * How the signed-in member's own comments look in a live room, from the VIP switches that
 * VipSettingHelper keeps: whether the VIP badge shows and which colour the name takes.
 */
public final class LiveStyleUtils {

    public static final String SWITCH_BADGE = "badge";
    public static final String SWITCH_NAME_COLOR = "name_color";

    private LiveStyleUtils() {
    }

    public static boolean isBadgeEnabled() {
        return PreferenceUtils.getBoolean("key_vip_switch_" + SWITCH_BADGE, false);
    }

    public static boolean hasNameColor() {
        return PreferenceUtils.getBoolean("key_vip_switch_" + SWITCH_NAME_COLOR, false);
    }

    /** The colour (as the server sent it, e.g. "#ff6a00") stored with the name-colour switch. */
    public static String getNameColor() {
        return PreferenceUtils.getString("key_vip_switch_extra_" + SWITCH_NAME_COLOR, "");
    }
}
