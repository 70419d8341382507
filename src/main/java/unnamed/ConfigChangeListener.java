/*
 * Keeps the application's locale applied after configuration changes. The register method attaches
 * a listener to the application's component callbacks. Each change then reapplies the locale from
 * ConfigUtils, unless ConfigUtils marks the application as ignored.
 */
package unnamed;

import android.app.Application;
import android.content.ComponentCallbacks;
import android.content.res.Configuration;

public final class ConfigChangeListener implements ComponentCallbacks {
   public final Application application;

   public ConfigChangeListener(Application application) {
      this.application = application;
   }

   public static void register(Application application) {
      ConfigChangeListener listener = new ConfigChangeListener(application);
      application.registerComponentCallbacks(listener);
   }

   @Override
   public void onConfigurationChanged(Configuration newConfig) {
      // A null configuration is skipped before anything else is read.
      if (newConfig == null) {
         return;
      }

      // When the application is marked as ignored, the system-supplied configuration is left
      // untouched.
      if (ConfigUtils.isIgnored(application)) {
         return;
      }

      LocaleHelper.updateContextLocale(application, newConfig, ConfigUtils.getLocale(application));
   }

   @Override
   public void onLowMemory() {

   }
}
