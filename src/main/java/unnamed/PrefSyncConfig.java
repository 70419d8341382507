package unnamed;

import com.quaronia.live.NiceApplication;

/**
 * The common settings that MainSharedPrefProvider announces to the app's other processes (such
 * as :push) when they change, and the broadcast action it announces them with. The broadcast
 * carries the key as "intent_key" and the new value (null when removed) as "intent_value".
 */
public class PrefSyncConfig {

    /** Keys read outside the main process: the device id and the personalized push switch. */
    public static final String[] SYNCED_KEYS = {
            "key_device_id",
            "key_general_privacy_switch_personalized_push",
    };

    /** The action is scoped to the app's package so only its own processes pick it up. */
    public static String getAction() {
        return NiceApplication.getApplication().getPackageName() + ".action.MAIN_SHARED_PREF_CHANGED";
    }
}
