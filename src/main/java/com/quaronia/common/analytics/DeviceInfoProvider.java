package com.quaronia.common.analytics;

import android.content.Context;

import com.quaronia.live.NiceApplication;

import unnamed.AppInstalledChecker;
import unnamed.LanguageUtils;
import unnamed.PrivacyManager;
import unnamed.UserManager;

/**
 * What the analytics code needs to know about the app and the device, behind the Info
 * interface. The app's own answers come from its application, its stored device id, the
 * logged-in user's token and its language; the previous page is kept here for every page.
 */
public class DeviceInfoProvider {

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
            return NiceApplication.getApplication();
        }

        @Override
        public String getDeviceId() {
            return PrivacyManager.getDeviceId();
        }

        /**
         * Null when nobody is logged in.
         */
        @Override
        public String getToken() {
            return UserManager.getAppToken();
        }

        /**
         * The app does not read the IMEI; the stored device id stands in for it.
         */
        @Override
        public String getImei() {
            return getDeviceId();
        }

        @Override
        public String getDistributeChannel() {
            Context context = getContext();
            return context == null ? null : AppInstalledChecker.getChannel(context);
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
