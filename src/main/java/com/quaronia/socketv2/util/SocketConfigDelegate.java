/*
 * Holds the single process-wide Config that supplies user, device, package and Context details.
 * getConfig returns null until setConfig runs, and SocketLogUtil uses it unchecked.
 */
package com.quaronia.socketv2.util;

import android.content.Context;

public class SocketConfigDelegate {
    public static Config config;

    public static Config getConfig() {
        return config;
    }

    public static void setConfig(Config ins) {
        config = ins;
    }

    public interface Config {
        public long getUid();

        public String getDistributeChannel();

        public String getProduct();

        public String getToken();

        public String getDeviceId();

        public String getExInfo();

        public String getPackageName();

        public Context getContext();
    }

}
