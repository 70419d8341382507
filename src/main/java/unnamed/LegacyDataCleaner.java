package unnamed;

/**
 * Run when no app version is stored (an install, or an update from a version that stored none):
 * drops the per-state log versions an older build may have left, as an upgrade does.
 */
public final class LegacyDataCleaner {

    private LegacyDataCleaner() {
    }

    public static void clean() {
        for (String state : new String[]{"launch", "foreground", "background", "bekilled"}) {
            PreferenceUtils.remove(state + "_proto_version");
            PreferenceUtils.remove(state + "_block_version");
        }
    }
}
