package com.quaronia.live;

import com.blankj.utilcode.util.Utils;

/**
 * The app as the tests start it (robolectric.properties): on a device, the manifest's
 * UtilsFileProvider hands AndroidUtilCode the application before Application.onCreate; Robolectric
 * creates providers only when first asked, so this does it first. Without it the library keeps the
 * first test's application, and its preferences, for every later test.
 */
public class TestNiceApplication extends NiceApplication {

    @Override
    public void onCreate() {
        Utils.init(this);
        super.onCreate();
    }
}
