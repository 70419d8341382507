package unnamed;

import android.content.Context;

import com.facebook.infer.annotation.Nullsafe;

@Nullsafe(Nullsafe.Mode.LOCAL)
public class FeatureFlags {
  /**
   * Process-wide static switch that stays true until setEnabled(false) is called.
   */
  public static boolean enabled = true;

  public static boolean getEnabled() {
    return enabled;
  }

  public static void setEnabled(boolean e) {
    enabled = e;
    PreferenceUtils.putBoolean(KEY_ENABLED, e);
  }

  private static final String KEY_ENABLED = "feature_flags_enabled";

  /**
   * Reads the switch saved by setEnabled in an earlier run; with none saved it stays as it is.
   */
  public static void init(Context context) {
    enabled = PreferenceUtils.getBoolean(KEY_ENABLED, enabled);
  }
}
