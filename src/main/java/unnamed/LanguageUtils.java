package unnamed;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.blankj.utilcode.util.Utils;

import java.util.Locale;

/**
 * The language the app runs in. The user's choice is saved as a language tag under KEY_LOCALE
 * (the first run saves the device's) and applied to the default locale and the app's resources.
 * Language codes go to the server as the app uses them: "cn" for Chinese, otherwise the ISO
 * language ("en", "kk", "ug").
 */
public class LanguageUtils {

    /**
     * The running application, found by AndroidUtilCode; null outside an app process.
     */
    private static Application app() {
        try {
            return Utils.getApp();
        } catch (RuntimeException e) {
            return null;
        }
    }

    public static final String KEY_LOCALE = "key_locale";

    /**
     * The language picked on the check-in pages, kept while they are open.
     */
    public static String selectedLan = "";

    /**
     * The saved locale as a language tag, or the device's when none is saved.
     */
    public static String getLocale() {
        String tag = PreferenceUtils.getString(KEY_LOCALE, "");
        return TextUtils.isEmpty(tag) ? Locale.getDefault().toLanguageTag() : tag;
    }

    private static Locale appLocale() {
        return Locale.forLanguageTag(getLocale());
    }

    /**
     * Applies the saved locale to the process and to the app's resources.
     */
    public static void init(Context context) {
        apply(context, appLocale());
    }

    /**
     * Saves the locale and applies it; a null locale changes nothing.
     */
    public static void setLocale(Context context, Locale locale) {
        if (locale == null) {
            return;
        }
        PreferenceUtils.putString(KEY_LOCALE, locale.toLanguageTag());
        apply(context, locale);
    }

    /**
     * Switches to the language of a code as the server names it ("cn"/"zh", "en", "kk", "ug").
     */
    public static void changeLanguage(Context context, String code) {
        setLocale(context, localeOf(code));
    }

    private static Locale localeOf(String code) {
        if (code == null || "cn".equalsIgnoreCase(code) || "zh".equalsIgnoreCase(code)) {
            return Locale.SIMPLIFIED_CHINESE;
        }
        if ("kk".equalsIgnoreCase(code)) {
            return new Locale("kk", "KZ");
        }
        if ("ug".equalsIgnoreCase(code)) {
            return new Locale("ug", "CN");
        }
        return new Locale(code);
    }

    private static void apply(Context context, Locale locale) {
        Locale.setDefault(locale);
        Context target = context != null ? context : app();
        if (target != null) {
            LocaleHelper.updateResourcesLocale(target.getResources(), locale);
        }
    }

    /**
     * The ISO language of the app's locale, e.g. "zh".
     */
    public static String currentLanguage() {
        return appLocale().getLanguage();
    }

    /**
     * The app's language as the server names it: "cn" for Chinese, else the ISO language.
     */
    public static String getLanguage() {
        String language = currentLanguage();
        return "zh".equals(language) ? "cn" : language;
    }

    public static boolean isChinese() {
        return "cn".equals(getLanguage());
    }

    /**
     * Reads the language of the context's own configuration.
     */
    public static boolean isChinese(Context context) {
        Locale locale = context == null ? null : LocaleHelper.getContextLocale(context);
        return locale != null ? "zh".equals(locale.getLanguage()) : isChinese();
    }

    public static boolean isEnglish() {
        return "en".equals(getLanguage());
    }

    /**
     * False for right-to-left scripts such as Uyghur.
     */
    public static boolean isLtr() {
        return TextUtils.getLayoutDirectionFromLocale(appLocale()) == View.LAYOUT_DIRECTION_LTR;
    }
}
