// Stand-in for the carrier number-authentication SDK (com.mobile.auth.gatewayauth), which no registry here serves.
// Look of the auth page: the builder keeps every setting under its name; get(name) reads it back.
package com.mobile.auth.gatewayauth;

import android.graphics.drawable.Drawable;

import java.util.HashMap;
import java.util.Map;

public class AuthUIConfig {

    private final Map<String, Object> values;

    AuthUIConfig(Map<String, Object> values) {
        this.values = values;
    }

    /**
     * This generic lookup by setter name exists only in the stub; the SDK's AuthUIConfig exposes
     * each setting through its own typed getter.
     */
    public Object get(String name) {
        return values.get(name);
    }

    public static class Builder {

        /**
         * Each setter only records its value under its own name; nothing in these stubs lays out a
         * page from it, whereas the SDK applies these settings to its one-click login page.
         */
        private final Map<String, Object> values = new HashMap<>();

        public Builder setWebNavColor(int value) {
            values.put("WebNavColor", value);
            return this;
        }

        public Builder setWebNavTextColor(int value) {
            values.put("WebNavTextColor", value);
            return this;
        }

        public Builder setWebNavTextSizeDp(int value) {
            values.put("WebNavTextSizeDp", value);
            return this;
        }

        public Builder setWebNavReturnImgPath(String value) {
            values.put("WebNavReturnImgPath", value);
            return this;
        }

        public Builder setStatusBarColor(int value) {
            values.put("StatusBarColor", value);
            return this;
        }

        public Builder setLightColor(boolean value) {
            values.put("LightColor", value);
            return this;
        }

        public Builder setNavHidden(boolean value) {
            values.put("NavHidden", value);
            return this;
        }

        public Builder setNumberColor(int value) {
            values.put("NumberColor", value);
            return this;
        }

        public Builder setNumberSizeDp(int value) {
            values.put("NumberSizeDp", value);
            return this;
        }

        public Builder setNumFieldOffsetY(int value) {
            values.put("NumFieldOffsetY", value);
            return this;
        }

        public Builder setLogBtnText(String value) {
            values.put("LogBtnText", value);
            return this;
        }

        public Builder setLogBtnTextColor(int value) {
            values.put("LogBtnTextColor", value);
            return this;
        }

        public Builder setLogBtnTextSizeDp(int value) {
            values.put("LogBtnTextSizeDp", value);
            return this;
        }

        public Builder setLogBtnHeight(int value) {
            values.put("LogBtnHeight", value);
            return this;
        }

        public Builder setLogBtnMarginLeftAndRight(int value) {
            values.put("LogBtnMarginLeftAndRight", value);
            return this;
        }

        public Builder setLogBtnOffsetY(int value) {
            values.put("LogBtnOffsetY", value);
            return this;
        }

        public Builder setLogBtnBackgroundDrawable(Drawable value) {
            values.put("LogBtnBackgroundDrawable", value);
            return this;
        }

        public Builder setScreenOrientation(int value) {
            values.put("ScreenOrientation", value);
            return this;
        }

        public Builder setSwitchAccHidden(boolean value) {
            values.put("SwitchAccHidden", value);
            return this;
        }

        public Builder setPrivacyConectTexts(String[] value) {
            values.put("PrivacyConectTexts", value);
            return this;
        }

        public Builder setPrivacyOperatorIndex(int value) {
            values.put("PrivacyOperatorIndex", value);
            return this;
        }

        public Builder setPrivacyTextSizeDp(int value) {
            values.put("PrivacyTextSizeDp", value);
            return this;
        }

        public Builder setPrivacyOffsetY_B(int value) {
            values.put("PrivacyOffsetY_B", value);
            return this;
        }

        public Builder setPrivacyMargin(int value) {
            values.put("PrivacyMargin", value);
            return this;
        }

        public Builder setCheckedImgDrawable(Drawable value) {
            values.put("CheckedImgDrawable", value);
            return this;
        }

        public Builder setUncheckedImgDrawable(Drawable value) {
            values.put("UncheckedImgDrawable", value);
            return this;
        }

        public Builder setVendorPrivacyPrefix(String value) {
            values.put("VendorPrivacyPrefix", value);
            return this;
        }

        public Builder setVendorPrivacySuffix(String value) {
            values.put("VendorPrivacySuffix", value);
            return this;
        }

        public Builder setSloganOffsetY_B(int value) {
            values.put("SloganOffsetY_B", value);
            return this;
        }

        public Builder setSloganTextColor(int value) {
            values.put("SloganTextColor", value);
            return this;
        }

        public Builder setSloganTextSizeDp(int value) {
            values.put("SloganTextSizeDp", value);
            return this;
        }

        public Builder setLogBtnToastHidden(boolean value) {
            values.put("LogBtnToastHidden", value);
            return this;
        }

        public Builder setAppPrivacyOne(String first, String second) {
            values.put("AppPrivacyOne", new Object[] {first, second});
            return this;
        }

        public Builder setAppPrivacyTwo(String first, String second) {
            values.put("AppPrivacyTwo", new Object[] {first, second});
            return this;
        }

        public Builder setAppPrivacyColor(int first, int second) {
            values.put("AppPrivacyColor", new Object[] {first, second});
            return this;
        }

        public Builder setAuthPageActIn(String first, String second) {
            values.put("AuthPageActIn", new Object[] {first, second});
            return this;
        }

        public Builder setAuthPageActOut(String first, String second) {
            values.put("AuthPageActOut", new Object[] {first, second});
            return this;
        }

        public AuthUIConfig create() {
            return new AuthUIConfig(new HashMap<>(values));
        }
    }
}
