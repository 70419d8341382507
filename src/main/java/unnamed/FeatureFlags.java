package unnamed;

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
  }
}
