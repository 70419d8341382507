package unnamed;

import android.app.Activity;
import android.text.TextUtils;

import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.live.activities.ADLauncherActivity_;
import com.quaronia.live.data.enumerable.LauncherConfig;

import java.io.File;
import java.util.NoSuchElementException;

import io.reactivex.Single;

/**
 * The launcher ad that LauncherAd fetched and cached: whether one is due now, and showing it.
 */
public final class AdLauncherHelper {

    /**
     * The three ad layouts, after the files LauncherAd downloads for an ad.
     */
    public enum LauncherType {
        TYPE_DYNAMIC_ONE_GIF,
        TYPE_STATIC_ONE_IMG,
        TYPE_STATIC_TWO_IMG
    }

    private static final String KEY_LAST_SHOW_TIME = "key_nice_launcher_last_show_time";

    private AdLauncherHelper() {
    }

    /**
     * Emits the cached ad when it is switched on, inside its time window, has shows left, its
     * minimum interval since the last show has passed and its image is on disk; otherwise fails
     * with NoSuchElementException.
     */
    public static Single<LauncherConfig> getLauncherConfig() {
        return Single.fromCallable(() -> {
            String info = PreferenceUtils.getString("ad_launcher_info", "");
            if (TextUtils.isEmpty(info)) {
                throw new NoSuchElementException("no launcher ad");
            }
            LauncherConfig config = LauncherConfig.valueOf(LoganSquare.parse(info, LauncherConfig.Pojo.class));
            long now = System.currentTimeMillis() / 1000;
            // Stored in epoch ms, as ADLauncherActivity also writes it.
            long lastShow = PreferenceUtils.getLong(KEY_LAST_SHOW_TIME, 0) / 1000;
            boolean due = config.show == 1
                    && (config.startTime <= 0 || now >= config.startTime)
                    && (config.endTime <= 0 || now <= config.endTime)
                    && PreferenceUtils.getInt("key_nice_launcher_show_times", 0) > 0
                    && now - lastShow >= config.minInterval
                    && typeOf(config) != null;
            if (!due) {
                throw new NoSuchElementException("launcher ad not due");
            }
            return config;
        });
    }

    /**
     * Opens the ad screen for the config and counts the show; a config without its files shows
     * nothing.
     */
    public static void showLauncher(Activity activity, LauncherConfig config) {
        LauncherType type = config == null ? null : typeOf(config);
        if (type == null) {
            return;
        }
        PreferenceUtils.putInt("key_nice_launcher_show_times", PreferenceUtils.getInt("key_nice_launcher_show_times", 0) - 1);
        PreferenceUtils.putLong(KEY_LAST_SHOW_TIME, System.currentTimeMillis());
        ADLauncherActivity_.intent(activity).setAdLauncherType(type).setLauncherConfig(config).start();
    }

    private static LauncherType typeOf(LauncherConfig config) {
        File folder = LauncherAd.getResDir();
        if (new File(folder, String.format("launcherGif_%s%s", config.id, ".gif")).exists()) {
            return LauncherType.TYPE_DYNAMIC_ONE_GIF;
        }
        boolean one = new File(folder, String.format("launcherImgOne_%s%s", config.id, ".jpg")).exists();
        boolean two = new File(folder, String.format("launcherImgTwo_%s%s", config.id, ".jpg")).exists();
        if (one && two) {
            return LauncherType.TYPE_STATIC_TWO_IMG;
        }
        return one ? LauncherType.TYPE_STATIC_ONE_IMG : null;
    }
}
