package unnamed;

import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.live.data.enumerable.PermissionGroupData;

import java.util.HashMap;
import java.util.Map;

/**
 * The permission scenes the server configures: for each scene of a permission group ("camera",
 * "storage", "micro_phone", "position") whether the app may ask for it there, and the text that
 * explains why. It also remembers, per scene, what the user went through: the explanation shown,
 * confirmed, the permission requested, the in-page tip shown. The server's data is saved, so it
 * is known again after a restart; an unknown scene is allowed and has no text.
 */
public class RemoteConfigManager {
    private static final String KEY_DATA = "key_permissions_data";
    private static final String KEY_PREFIX = "permission_";
    private static final String CONFIRMED = "confirmed_";
    private static final String REQUESTED = "requested_";
    private static final String RATIONALE_SHOWN = "rationale_shown_";
    private static final String SHOWN = "shown_";

    private static final String POSITION = "position";
    private static final String POSITION_NEARBY = "position_nearby";

    private static volatile RemoteConfigManager instance;

    private final Map<String, PermissionGroupData.DetailsItem> scenes = new HashMap<>();

    private RemoteConfigManager() {
        refresh();
    }

    public static RemoteConfigManager getInstance() {
        if (instance == null) {
            synchronized (RemoteConfigManager.class) {
                if (instance == null) {
                    instance = new RemoteConfigManager();
                }
            }
        }
        return instance;
    }

    public static boolean isAutoLocateEnabled() {
        return getInstance().isEnabled(POSITION, POSITION_NEARBY);
    }

    public static boolean isLocationEnabled() {
        return getInstance().isEnabled(POSITION, POSITION_NEARBY);
    }

    public static boolean hasShownLocationRationale() {
        return getInstance().isRationaleShown(POSITION, POSITION_NEARBY);
    }

    /**
     * Takes the server's permission groups and saves them.
     */
    public void setPermissionData(PermissionGroupData data) {
        if (data == null) {
            return;
        }
        apply(data);
        try {
            PreferenceUtils.putString(KEY_DATA, LoganSquare.serialize(data));
        } catch (Exception e) {
            Logger.e("RemoteConfigManager", e);
        }
    }

    /**
     * Reloads the saved permission groups.
     */
    public void refresh() {
        String json = PreferenceUtils.getString(KEY_DATA, "");
        if (json.isEmpty()) {
            return;
        }
        try {
            apply(LoganSquare.parse(json, PermissionGroupData.class));
        } catch (Exception e) {
            Logger.e("RemoteConfigManager", e);
        }
    }

    private void apply(PermissionGroupData data) {
        synchronized (scenes) {
            scenes.clear();
            if (data.permissionGroup == null) {
                return;
            }
            for (PermissionGroupData.PermissionGroupItem group : data.permissionGroup) {
                if (group == null || group.details == null) {
                    continue;
                }
                for (PermissionGroupData.DetailsItem item : group.details) {
                    if (item != null && item.key != null) {
                        scenes.put(item.key, item);
                    }
                }
            }
        }
    }

    private PermissionGroupData.DetailsItem scene(String scene) {
        synchronized (scenes) {
            return scenes.get(scene);
        }
    }

    public boolean isEnabled(String group, String scene) {
        PermissionGroupData.DetailsItem item = scene(scene);
        return item == null || item.value;
    }

    /**
     * The explanation for asking in this scene, "" when none is configured.
     */
    public String getDescription(String group, String scene) {
        PermissionGroupData.DetailsItem item = scene(scene);
        return item == null || item.desc == null ? "" : item.desc;
    }

    public boolean isConfirmed(String group, String scene) {
        return PreferenceUtils.getBoolean(KEY_PREFIX + CONFIRMED + scene, false);
    }

    public void markConfirmed(String group, String scene) {
        PreferenceUtils.putBoolean(KEY_PREFIX + CONFIRMED + scene, true);
    }

    public boolean hasRequested(String group, String scene) {
        return PreferenceUtils.getBoolean(KEY_PREFIX + REQUESTED + scene, false);
    }

    public void markRequested(String group, String scene) {
        PreferenceUtils.putBoolean(KEY_PREFIX + REQUESTED + scene, true);
    }

    public boolean isRationaleShown(String group, String scene) {
        return PreferenceUtils.getBoolean(KEY_PREFIX + RATIONALE_SHOWN + scene, false);
    }

    public void markRationaleShown(String group, String scene) {
        PreferenceUtils.putBoolean(KEY_PREFIX + RATIONALE_SHOWN + scene, true);
    }

    public boolean hasShown(String group, String scene) {
        return PreferenceUtils.getBoolean(KEY_PREFIX + SHOWN + scene, false);
    }

    public void markShown(String group, String scene) {
        PreferenceUtils.putBoolean(KEY_PREFIX + SHOWN + scene, true);
    }

    /**
     * Forgets what the user went through in this scene, so it is explained and asked again.
     */
    public void remove(String group, String scene) {
        PreferenceUtils.remove(KEY_PREFIX + CONFIRMED + scene);
        PreferenceUtils.remove(KEY_PREFIX + REQUESTED + scene);
        PreferenceUtils.remove(KEY_PREFIX + RATIONALE_SHOWN + scene);
        PreferenceUtils.remove(KEY_PREFIX + SHOWN + scene);
    }
}
