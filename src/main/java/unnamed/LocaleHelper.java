/*
 * Reads and switches the locale held in Android configurations, resources and contexts. Most
 * methods branch on SDK 24: from there a configuration holds a LocaleList whose first entry counts
 * as the locale, and below it the single Configuration locale is used. wrap and update tie these
 * helpers to the locale saved through LanguageUtils.
 */
package unnamed;

import android.app.LocaleManager;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.LocaleList;

import java.util.Locale;

public final class LocaleHelper {
    /**
     * Works on a copy of the current configuration. It builds a new context from that copy and
     * also applies the copy to the passed context's resources, so the old context switches locale
     * too. The new context is the one returned.
     */
    public static Context createLocalizedContext(Context context, java.util.Locale newLocale) {
        android.content.res.Resources resources = context.getResources();
        android.content.res.Configuration config = new android.content.res.Configuration(resources.getConfiguration());
        if (Build.VERSION.SDK_INT >= 24) {
            config.setLocales(new LocaleList(newLocale));
        } else {
            config.setLocale(newLocale);
        }
        Context createConfigurationContext = context.createConfigurationContext(config);
        android.util.DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        resources.updateConfiguration(config, displayMetrics);
        return createConfigurationContext;
    }

    public static java.util.Locale getConfigurationLocale(android.content.res.Configuration conf) {
        if (Build.VERSION.SDK_INT >= 24) {
            return conf.getLocales().get(0);
        }
        return conf.locale;
    }

    public static java.util.Locale getContextLocale(Context context) {
        android.content.res.Configuration conf = context.getResources().getConfiguration();
        return getConfigurationLocale(conf);
    }

    public static java.util.Locale getSystemLocale(Context context) {
        // From SDK 33 the device-wide list comes from LocaleManager; without that service, or on
        // older versions, the system Resources configuration is read instead.
        if (Build.VERSION.SDK_INT >= 33) {
            LocaleManager localeManager = context.getSystemService(LocaleManager.class);
            if (localeManager != null) {
                LocaleList systemLocales = localeManager.getSystemLocales();
                return systemLocales.get(0);
            }
        }
        android.content.res.Configuration conf = Resources.getSystem().getConfiguration();
        return getConfigurationLocale(conf);
    }

    /**
     * Copies the context's configured locale, or on SDK 24 and up its whole list, into the
     * process-wide default.
     */
    public static void setDefaultLocale(Context context) {
        android.content.res.Configuration conf = context.getResources().getConfiguration();
        if (Build.VERSION.SDK_INT >= 24) {
            LocaleList.setDefault(conf.getLocales());
        } else {
            Locale.setDefault(conf.locale);
        }
    }

    public static void setConfigurationLocale(android.content.res.Configuration conf, java.util.Locale newLocale) {
        if (Build.VERSION.SDK_INT >= 24) {
            conf.setLocales(new LocaleList(newLocale));
        } else {
            conf.setLocale(newLocale);
        }
    }

    /**
     * Changes a copy of baseConf, leaving the caller's object untouched, and applies that copy to
     * the context's resources.
     */
    public static void updateContextLocale(Context context, android.content.res.Configuration baseConf, java.util.Locale newLocale) {
        android.content.res.Configuration updatedConfig = new android.content.res.Configuration(baseConf);
        setConfigurationLocale(updatedConfig, newLocale);
        android.content.res.Resources resources = context.getResources();
        android.util.DisplayMetrics metrics = resources.getDisplayMetrics();
        resources.updateConfiguration(updatedConfig, metrics);
    }

    /**
     * Unlike updateContextLocale, this sets the locale on the configuration obtained from
     * resources without making a copy first.
     */
    public static void updateResourcesLocale(Resources resources, Locale newLocale) {
        Configuration conf = resources.getConfiguration();
        setConfigurationLocale(conf, newLocale);
        android.util.DisplayMetrics metrics = resources.getDisplayMetrics();
        resources.updateConfiguration(conf, metrics);
    }

    /**
     * The context an Application or Activity attaches: the base switched to the app's saved
     * locale (the device's when none is saved).
     */
    public static Context wrap(Context base) {
        try {
            return createLocalizedContext(base, Locale.forLanguageTag(LanguageUtils.getLocale()));
        } catch (RuntimeException e) {
            // the saved choice cannot be read before the application is attached: device locale
            return base;
        }
    }

    /**
     * Applies the app's saved locale again, e.g. after a configuration change replaced it.
     */
    public static void update(Context context) {
        // Takes no locale argument; whatever locale LanguageUtils.init chooses is the one applied.
        LanguageUtils.init(context);
    }
}
