package com.quaronia.live;

import com.blankj.utilcode.util.Utils;

import unnamed.ForegroundTracker;

/**
 * The app as the tests start it (robolectric.properties): on a device, the manifest's
 * UtilsFileProvider hands AndroidUtilCode the application before Application.onCreate; Robolectric
 * creates providers only when first asked, so this does it first. Without it the library keeps the
 * first test's application, and its preferences, for every later test. The activity tracker
 * registers once per process; each test's new application gets its own.
 */
public class TestNiceApplication extends NiceApplication {

    @Override
    public void onCreate() {
        Utils.init(this);
        ForegroundTracker.instance = null;
        super.onCreate();
    }
}
