package unnamed;

/**
 * The member's VIP switches as the server last sent them, kept in preferences by switch type.
 */
public final class VipSettingHelper {

    private VipSettingHelper() {
    }

    /**
     * Stores one switch and its extra value; a null type is not stored.
     */
    public static void saveSwitch(String switchType, boolean on, String extra) {
        if (switchType == null) {
            return;
        }
        PreferenceUtils.putBoolean("key_vip_switch_" + switchType, on);
        PreferenceUtils.putString("key_vip_switch_extra_" + switchType, extra == null ? "" : extra);
    }
}
