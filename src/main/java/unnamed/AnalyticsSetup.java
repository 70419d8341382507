package unnamed;

import com.quaronia.common.analytics.NiceLogAgent;

/**
 * Applies the user's data-statistics privacy switch to the action log when the app starts.
 */
public final class AnalyticsSetup {

    private AnalyticsSetup() {
    }

    public static void setup() {
        NiceLogAgent.setEnabled(PreferenceUtils.getBoolean("key_general_privacy_switch_data_statistics", true));
    }
}
