package com.quaronia.common.analytics;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.blankj.utilcode.util.Utils;

import unnamed.LanguageUtils;
import unnamed.PreferenceUtils;

/**
 * What the analytics code needs to know about the app and the device, behind the Info
 * interface. The app's own answers come from its application, the device id and login token the
 * app stores in its common settings ("key_device_id", "key_app_token"), the distribution channel
 * in its manifest ("UMENG_CHANNEL") and its language; the previous page is kept here for every
 * page.
 */
public class DeviceInfoProvider {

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

    public interface Info {
        Context getContext();

        String getDeviceId();

        String getToken();

        String getImei();

        String getDistributeChannel();

        String getLanguage();

        String getPreviousPage();

        void setPreviousPage(String page);
    }

    private static final Info instance = new AppInfo();

    public static Info getInstance() {
        return instance;
    }

    private static final class AppInfo implements Info {
        private volatile String previousPage;

        @Override
        public Context getContext() {
            return app();
        }

        /**
         * "" until the app has stored one.
         */
        @Override
        public String getDeviceId() {
            return PreferenceUtils.getString("key_device_id", "");
        }

        /**
         * "" when nobody is logged in.
         */
        @Override
        public String getToken() {
            return PreferenceUtils.getString("key_app_token", "");
        }

        /**
         * The app does not read the IMEI; the stored device id stands in for it.
         */
        @Override
        public String getImei() {
            return getDeviceId();
        }

        /**
         * Null when the manifest names none.
         */
        @Override
        public String getDistributeChannel() {
            Context context = getContext();
            if (context == null) {
                return null;
            }
            try {
                ApplicationInfo info = context.getPackageManager()
                        .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                Object channel = info.metaData == null ? null : info.metaData.get("UMENG_CHANNEL");
                return channel == null ? null : String.valueOf(channel);
            } catch (PackageManager.NameNotFoundException e) {
                return null;
            }
        }

        @Override
        public String getLanguage() {
            return LanguageUtils.getLanguage();
        }

        @Override
        public String getPreviousPage() {
            return previousPage;
        }

        @Override
        public void setPreviousPage(String page) {
            previousPage = page;
        }
    }
}
